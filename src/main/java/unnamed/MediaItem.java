/*
 * Public-field record of one video's media store data, including its path, duration, dimensions
 * and folder bucket.
 */
package unnamed;

import java.io.Serializable;

/**
 * One video from the media store. It travels in intent extras, so it is Serializable.
 */
public class MediaItem implements Serializable {
    public String path;
    public String title;
    public int duration;
    public String bucket_id;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String mime_type;
    public int width;
    public int height;
    public String bucket_name;
    public String date;
    public long date1;

    /**
     * Every item is a video row, which is type 1.
     */
    public int getViewType() {
        // Returns a constant, so any list built from these items has a single view type.
        return 1;
    }
}
