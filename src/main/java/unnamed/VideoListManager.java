/*
 * Declares only a nested callback that delivers VideoListData.
 */
package unnamed;

/**
 * Holds the callback through which a screen receives a loaded video list.
 */
public interface VideoListManager {
    interface Callback {
        void bindVideoList(VideoListData videoListData);
    }
}
