/*
 * Flattens a folder map into one new list and leaves the argument unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoListUtils {
    /**
     * Every item of every folder in the map, folder by folder.
     */
    public static ArrayList<MediaItem> getSavedVideoListFromFolderHashMap(Map<String, List<MediaItem>> map) {
        ArrayList<MediaItem> list = new ArrayList<>();
        // Folders come in the map's iteration order, which a HashMap leaves unspecified.
        for (List<MediaItem> items : map.values()) {
            list.addAll(items);
        }
        return list;
    }
}
