/*
 * Static mutable fields shared across screens; every reader sees the same list instance.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The folder list that the main screen, a folder's screen and the player share.
 */
public class GroupStore {
    public static ArrayList<AlbumFolder> groups = new ArrayList<>();
    public static boolean searchable1;
}
