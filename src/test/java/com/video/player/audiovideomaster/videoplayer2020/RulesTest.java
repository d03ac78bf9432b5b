/*
 * Plain JUnit checks of three pure rules. They cover the time text from stringForTime, how
 * FolderUtils groups items by parent folder, and the descending size order of Main_Activity.size.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import unnamed.FolderUtils;
import unnamed.MediaItem;
import unnamed.TimeFormatKt;

public class RulesTest {
    @Test
    public void timesShowHoursOnlyWhenThereAreAny() {
        // 999 ms truncates to "00:00". Hours appear only from 3600000 ms onward and are not
        // padded, and 36125000 ms is 10 h, 2 min and 5 s.
        assertEquals("00:00", TimeFormatKt.stringForTime(999));
        assertEquals("59:59", TimeFormatKt.stringForTime(3599999));
        assertEquals("1:00:00", TimeFormatKt.stringForTime(3600000));
        assertEquals("10:02:05", TimeFormatKt.stringForTime(36125000));
    }

    private static MediaItem item(String path) {
        MediaItem item = new MediaItem();
        item.path = path;
        return item;
    }

    @Test
    public void foldersGroupByTheParentPathTheRootIncluded() {
        MediaItem top = item("/top.mp4");
        MediaItem a = item("/m/a.mp4");
        MediaItem b = item("/m/b.mp4");
        MediaItem nested = item("/m/n/c.mp4");
        HashMap<String, List<MediaItem>> folders = new HashMap<>();
        // Items are keyed by their parent path, with "/" for a file at the root. Within each
        // folder they keep their input order, even when another folder's item comes between them.
        FolderUtils.generateFolderHashMap(Arrays.asList(top, a, nested, b), folders);
        assertEquals(3, folders.size());
        assertEquals(Arrays.asList(top), folders.get("/"));
        assertEquals(Arrays.asList(a, b), folders.get("/m"));
        assertEquals(Arrays.asList(nested), folders.get("/m/n"));
    }

    @Test
    public void sizeSortPutsTheLargestFirstPastTwoGigabytes() {
        MediaItem small = item("/m/small.mp4");
        small.size = "500";
        MediaItem large = item("/m/large.mp4");
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so large comes first only if sizes
        // are compared beyond int range.
        large.size = "3000000000";
        List<MediaItem> items = Arrays.asList(small, large);
        Collections.sort(items, Main_Activity.size);
        assertEquals(Arrays.asList(large, small), items);
    }
}
