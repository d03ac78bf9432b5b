/*
 * Declares listener registration and two callbacks that receive VideoListData; only VideoListener
 * can be registered through this interface.
 */
package unnamed;

/**
 * Something that loads the video list and hands it to one listener.
 */
public interface VideoSource {
    void registerListener(VideoListener listener);

    interface VideoListener {
        void onVideoListUpdate(VideoListData videoListData);
    }

    interface AlbumListener {
        void onAlbumListUpdate(VideoListData videoListData);
    }
}
