/*
 * Static helper that groups media items by parent directory into a map the caller supplies. Lists
 * already in the map are added to, not replaced.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderUtils {
    /**
     * Groups the items by the folder that holds each file, keyed by that folder's path. Items keep
     * their order within a folder.
     */
    public static void generateFolderHashMap(List<MediaItem> items, HashMap<String, List<MediaItem>> map) {
        for (MediaItem item : items) {
            // getParent returns null for a path with no separator. Such items are grouped under
            // the null key, which HashMap allows.
            String folder = new File(item.path).getParent();
            List<MediaItem> list = map.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                map.put(folder, list);
            }
            list.add(item);
        }
    }
}
