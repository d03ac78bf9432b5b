package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.video.player.audiovideomaster.videoplayer2020.service.File_Last_Services;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MediaScanServiceTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void eachActionScansAndABucketsVideosComeSortedByTitle() throws Exception {
        AppFixture.mediaStore();
        File shows = new File(storage.getRoot(), "Shows");
        AppFixture.addVideo(shows, "Zoo.mp4", 10, 1000);
        AppFixture.addVideo(shows, "ant.mp4", 10, 1000);
        AppFixture.addVideo(new File(storage.getRoot(), "Other"), "b.mp4", 10, 1000);
        ContentValues thumbnail = new ContentValues();
        thumbnail.put(MediaStore.Video.Thumbnails.DATA, "/thumbs/zoo.jpg");
        thumbnail.put(MediaStore.Video.Thumbnails.VIDEO_ID, 1);
        AppFixture.app().getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnail);
        for (String action : new String[]{"photo", "tools", "album"}) {
            Intent start = new Intent(AppFixture.app(), File_Last_Services.class).putExtra("action", action);
            Robolectric.buildService(File_Last_Services.class, start).create().startCommand(0, 1);
        }

        String bucket = String.valueOf(shows.getPath().toLowerCase().hashCode());
        ArrayList<MediaItem> videos = File_Last_Services.getVideoData(AppFixture.app(), bucket);
        assertEquals(2, videos.size());
        assertEquals("ant.mp4", videos.get(0).title);
        assertNull(videos.get(0).video_thumnail);
        assertEquals("Zoo.mp4", videos.get(1).title);
        assertEquals("/thumbs/zoo.jpg", videos.get(1).video_thumnail);
        assertEquals("Shows", videos.get(1).bucket_name);
    }
}
