/*
 * Robolectric tests of the folder screen that is reached from the main screen. openClips() seeds
 * the media store with one folder of three videos, loads the main screen, taps the folder's row
 * and builds Video_Last_Activity from the intent that tap started. The tests then read rows
 * through MainScreenTest.rows and drive the toolbar menus with AppFixture.click. They check the
 * list, the media store and GroupStore.groups, which the player also reads. Each test gets a fresh
 * TemporaryFolder, so paths are compared by building them the same way.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GroupStore;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Loads the main screen over a folder of three videos and taps that folder's row.
     */
    private Video_Last_Activity openClips() throws Exception {
        AppFixture.mediaStore();
        File clips = new File(storage.getRoot(), "Clips");
        AppFixture.addVideo(clips, "c1.mp4", 1000, 61000);
        AppFixture.addVideo(clips, "c2.mp4", 2000, 62000);
        // 3072 bytes and 3725000 ms give the third row's "3 KB" and "1:02:05": 3725 s is 1 h, 2
        // min and 5 s.
        AppFixture.addVideo(clips, "c3.mp4", 3072, 3725000);
        Main_Activity main = MainScreenTest.loaded();
        RecyclerView folders = main.findViewById(R.id.album_rv);
        // Lays out the folder list so that its rows exist before the tap. With a single folder,
        // that folder is row 0.
        MainScreenTest.rows(folders);
        AppFixture.click(folders.getChildAt(0));
        Intent open = AppFixture.nextStarted(Video_Last_Activity.class);
        // setup() takes the screen through create, start and resume, so its list is already filled
        // when it is returned.
        return Robolectric.buildActivity(Video_Last_Activity.class, open).setup().get();
    }

    /**
     * Lays out the video list first, because getChildAt only sees rows that layout has bound.
     */
    private static View row(Video_Last_Activity folder, int position) {
        RecyclerView list = folder.findViewById(R.id.rv_image);
        MainScreenTest.rows(list);
        return list.getChildAt(position);
    }

    @Test
    public void tappingAFolderListsItsVideos() throws Exception {
        // With the location setting saved as "4", the folder's full path is expected to show under
        // the title.
        PrefsHelper.saveSettings(AppFixture.app(), "location", "4");
        Video_Last_Activity folder = openClips();
        // Sizes under 1024 bytes show in bytes with a grouping comma, and larger ones in whole KB:
        // 2000 bytes shows as "2 KB".
        assertEquals(Arrays.asList("c1.mp4\n01:01\n1,000 B", "c2.mp4\n01:02\n2 KB", "c3.mp4\n1:02:05\n3 KB"), MainScreenTest.rows(folder.findViewById(R.id.rv_image)));
        assertEquals("Clips", folder.text_title.getText().toString());
        assertEquals(View.VISIBLE, folder.locate_text.getVisibility());
        assertEquals(new File(storage.getRoot(), "Clips").getPath(), folder.locate_text.getText().toString());
    }

    @Test
    public void selectedVideosAreSharedSelectedAllAndDeleted() throws Exception {
        Video_Last_Activity folder = openClips();
        // select_menu toggles between two states. Selecting all rows shows the count in the title,
        // and clearing them restores the folder name.
        AppFixture.click(folder.findViewById(R.id.select_menu));
        assertEquals("3 selected", folder.text_title.getText().toString());
        AppFixture.click(folder.findViewById(R.id.select_menu));
        assertEquals("Clips", folder.text_title.getText().toString());

        row(folder, 0).performLongClick();
        row(folder, 1).performLongClick();
        // With two rows long-pressed, detauils_menu shares them. The started intent is a chooser
        // whose EXTRA_INTENT carries both files as a multiple send, in list order.
        AppFixture.click(folder.findViewById(R.id.detauils_menu));
        Intent share = shadowOf(folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList("c1.mp4", "c2.mp4"), Arrays.asList(files.get(0).getLastPathSegment(), files.get(1).getLastPathSegment()));

        row(folder, 0).performLongClick();
        row(folder, 1).performLongClick();
        AppFixture.click(folder.findViewById(R.id.selete_menu));
        // Deleting needs the dialog's positive button. The row must then leave the media store,
        // the list and the first group's path list alike.
        AppFixture.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        try (Cursor left = folder.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, left.getCount());
        }
        assertEquals(Arrays.asList("c3.mp4\n1:02:05\n3 KB"), MainScreenTest.rows(folder.findViewById(R.id.rv_image)));
        assertEquals(1, GroupStore.groups.get(0).getList_path().size());

        // Select all followed by delete empties the folder. The title falls back to the folder
        // name and the adapter's selection count drops to 0.
        AppFixture.click(folder.findViewById(R.id.select_menu));
        AppFixture.click(folder.findViewById(R.id.selete_menu));
        AppFixture.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        try (Cursor left = folder.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertEquals(0, MainScreenTest.rows(folder.findViewById(R.id.rv_image)).size());
        assertEquals(0, GroupStore.groups.get(0).getList_path().size());
        assertEquals("Clips", folder.text_title.getText().toString());
        assertEquals(0, Video_Last_Activity.list_adapter.getSelectedCount());
    }

    @Test
    public void playBarStartsThePlayerOnTheFirstVideo() throws Exception {
        Video_Last_Activity folder = openClips();
        // The play bar opens the player on group "0" at position 0, the first video in the
        // folder's list.
        AppFixture.click(folder.findViewById(R.id.ll_play));
        Intent play = AppFixture.nextStarted(VideoPlayerActivity.class);
        assertEquals("0", play.getStringExtra("group"));
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals("c1.mp4", GroupStore.groups.get(0).getList_path().get(0).title);
    }
}
