/*
 * Groups the collections that one video scan fills and its readers consume. Every getter hands out
 * the live collection, not a copy, so callers fill and read them in place. The fields are final,
 * so the same instances last for the object's whole life: clearAll empties them instead of
 * replacing them, and references taken earlier stay attached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lists and maps that VideoLoader fills from the media store. The maps are keyed by file path.
 */
public class VideoListData {
    /**
     * The plain lists and the folder maps each come with a BackUp twin of the same type; nothing
     * in this class keeps a twin in step with its original.
     */
    private final ArrayList<String> videosList = new ArrayList<>();
    private final ArrayList<String> videoListBackUp = new ArrayList<>();
    private final HashMap<String, Integer> videoIdHashMap = new HashMap<>();
    private final HashMap<String, String> videoTitleHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoHeightHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoWidthHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoDurationHashMap = new HashMap<>();
    private final HashMap<String, Long> videoSizeHashMap = new HashMap<>();
    private final ArrayList<MediaItem> newVideoList = new ArrayList<>();
    private final ArrayList<MediaItem> newVideoListBackUp = new ArrayList<>();
    private final HashMap<String, List<MediaItem>> folderListHashMap = new HashMap<>();
    private final HashMap<String, List<MediaItem>> folderListHashMapBackUp = new HashMap<>();
    private final ArrayList<MediaItem> savedVideoList = new ArrayList<>();

    public ArrayList<String> getVideosList() {
        return videosList;
    }

    public ArrayList<String> getVideoListBackUp() {
        return videoListBackUp;
    }

    public HashMap<String, Integer> getVideoIdHashMap() {
        return videoIdHashMap;
    }

    public HashMap<String, String> getVideoTitleHashMap() {
        return videoTitleHashMap;
    }

    public HashMap<String, Integer> getVideoHeightHashMap() {
        return videoHeightHashMap;
    }

    public HashMap<String, Integer> getVideoWidthHashMap() {
        return videoWidthHashMap;
    }

    public HashMap<String, Integer> getVideoDurationHashMap() {
        return videoDurationHashMap;
    }

    public HashMap<String, Long> getVideoSizeHashMap() {
        return videoSizeHashMap;
    }

    public ArrayList<MediaItem> getNewVideoList() {
        return newVideoList;
    }

    public ArrayList<MediaItem> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public HashMap<String, List<MediaItem>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, List<MediaItem>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    /**
     * Copies the given items into the class's own list, so later changes to the argument do not
     * reach it.
     */
    public void setSavedVideoList(List<MediaItem> list) {
        savedVideoList.clear();
        savedVideoList.addAll(list);
    }

    /**
     * Empties all thirteen collections, the saved list included, so a fresh scan starts from
     * nothing; anyone holding a getter's result sees it emptied too.
     */
    public void clearAll() {
        videosList.clear();
        videoListBackUp.clear();
        videoIdHashMap.clear();
        videoTitleHashMap.clear();
        videoHeightHashMap.clear();
        videoWidthHashMap.clear();
        videoDurationHashMap.clear();
        videoSizeHashMap.clear();
        newVideoList.clear();
        newVideoListBackUp.clear();
        folderListHashMap.clear();
        folderListHashMapBackUp.clear();
        savedVideoList.clear();
    }
}
