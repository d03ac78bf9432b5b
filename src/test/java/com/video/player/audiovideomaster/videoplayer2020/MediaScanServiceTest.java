/*
 * A Robolectric test of File_Last_Services and its getVideoData helper. It swaps in a media
 * provider that records the calling thread and every cursor it returns, seeds three videos and one
 * thumbnail, and starts the service once per action. It then checks that every action queried off
 * the test thread, closed each cursor and stopped itself. It also checks that reading one bucket
 * returns only that folder's videos, sorted by title, with thumbnails joined by video id.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.video.player.audiovideomaster.videoplayer2020.service.File_Last_Services;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    /**
     * The media store, noting the threads that query it and the cursors it hands out.
     */
    public static class WatchedMediaProvider extends MediaProvider {
        /**
         * Concurrent sets, because the service's worker threads write them while the test thread
         * reads them.
         */
        static final Set<Thread> queriedOn = ConcurrentHashMap.newKeySet();
        static final Set<Cursor> cursors = ConcurrentHashMap.newKeySet();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            queriedOn.add(Thread.currentThread());
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void eachActionScansOffTheMainThreadAndABucketsVideosComeSortedByTitle() throws Exception {
        // Registers the provider under the "media" authority, so every MediaStore query in the
        // test goes through it.
        Robolectric.setupContentProvider(WatchedMediaProvider.class, "media");
        File shows = new File(storage.getRoot(), "Shows");
        AppFixture.addVideo(shows, "Zoo.mp4", 10, 1000);
        AppFixture.addVideo(shows, "ant.mp4", 10, 1000);
        AppFixture.addVideo(new File(storage.getRoot(), "Other"), "b.mp4", 10, 1000);
        ContentValues thumbnail = new ContentValues();
        thumbnail.put(MediaStore.Video.Thumbnails.DATA, "/thumbs/zoo.jpg");
        // Video id 1 is the first video added, Zoo.mp4, so only that video should get a thumbnail
        // path.
        thumbnail.put(MediaStore.Video.Thumbnails.VIDEO_ID, 1);
        AppFixture.app().getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnail);
        for (String action : new String[]{"photo", "tools", "album"}) {
            Intent start = new Intent(AppFixture.app(), File_Last_Services.class).putExtra("action", action);
            File_Last_Services service = Robolectric.buildService(File_Last_Services.class, start).create().startCommand(0, 1).get();
            // Each action runs in the background, so the test waits until the service stops itself
            // before starting the next.
            AppFixture.waitFor(() -> shadowOf(service).isStoppedBySelf());
        }
        assertFalse(WatchedMediaProvider.queriedOn.isEmpty());
        assertFalse(WatchedMediaProvider.queriedOn.contains(Thread.currentThread()));
        for (Cursor cursor : WatchedMediaProvider.cursors) {
            assertTrue(cursor.isClosed());
        }

        // The bucket id the test asks for is the decimal hash code of the lower-cased folder path.
        // b.mp4 in Other must not appear.
        String bucket = String.valueOf(shows.getPath().toLowerCase().hashCode());
        ArrayList<MediaItem> videos = File_Last_Services.getVideoData(AppFixture.app(), bucket);
        assertEquals(2, videos.size());
        // "ant.mp4" comes before "Zoo.mp4" even though 'Z' sorts before 'a' by char code, so
        // titles are compared without regard to case.
        assertEquals("ant.mp4", videos.get(0).title);
        assertNull(videos.get(0).video_thumnail);
        assertEquals("Zoo.mp4", videos.get(1).title);
        assertEquals("/thumbs/zoo.jpg", videos.get(1).video_thumnail);
        assertEquals("Shows", videos.get(1).bucket_name);
    }
}
