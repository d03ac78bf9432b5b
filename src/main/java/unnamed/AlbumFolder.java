/*
 * Mutable holder for one media folder: its bucket id, display name, path, id, size and the
 * MediaItem list that AlbumAdapter counts and hands to the folder screen. The fields are public
 * and are also set through setters.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One folder of videos.
 */
public class AlbumFolder {
    public String bucket_id;
    public String name_folder1;
    public String path_folder1;
    public String id;
    /**
     * Starts as an empty list, so getList_path returns null only if setList_path was given null.
     */
    public ArrayList<MediaItem> list_path = new ArrayList<>();
    public String size;

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setName_folder1(String name_folder1) {
        this.name_folder1 = name_folder1;
    }

    public String getName_folder1() {
        return name_folder1;
    }

    public void setPath_folder1(String path_folder1) {
        this.path_folder1 = path_folder1;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setList_path(ArrayList<MediaItem> list_path) {
        this.list_path = list_path;
    }

    public ArrayList<MediaItem> getList_path() {
        return list_path;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
