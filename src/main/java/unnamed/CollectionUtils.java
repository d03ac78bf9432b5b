/*
 * Static list helper. firstOrNull avoids an exception on an empty list, but a null list throws
 * when isEmpty is called on it.
 */
package unnamed;

import java.util.List;

// Small list helpers.
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
