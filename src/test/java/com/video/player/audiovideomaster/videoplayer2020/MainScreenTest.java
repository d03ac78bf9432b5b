/*
 * Robolectric tests of the main screen's folder list, over a fake media store of four videos in
 * three folders, two of them in Alpha. loaded() grants storage, builds Main_Activity and waits
 * until its shared static adapter holds rows. rows() forces a layout so the RecyclerView binds its
 * children, and rowIndex() finds a folder's position in GroupStore.groups, whose order the list
 * follows. The tests cover loading, the permission request, search, multi-select with its menus,
 * and the drawer's links. FolderScreenTest and PlayerTest reuse loaded() and rows().
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GroupStore;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void videos() throws Exception {
        AppFixture.mediaStore();
        AppFixture.addVideo(new File(storage.getRoot(), "Alpha"), "a1.mp4", 1000, 61000);
        AppFixture.addVideo(new File(storage.getRoot(), "Alpha"), "a2.mp4", 2000, 62000);
        AppFixture.addVideo(new File(storage.getRoot(), "Beta"), "b1.mp4", 3000, 63000);
        AppFixture.addVideo(new File(storage.getRoot(), "Gamma"), "c1.mp4", 4000, 64000);
    }

    static Main_Activity loaded() {
        AppFixture.grantStorage();
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // Rows can arrive after setup() returns, so this polls the adapter instead of reading it
        // at once.
        AppFixture.waitFor(() -> Main_Activity.list_album_adapter.getItemCount() > 0);
        return main;
    }

    /**
     * The text of each row the list shows.
     */
    static List<String> rows(RecyclerView list) {
        // Without a measure and a layout the RecyclerView has no child views, and getChildCount()
        // would return 0. The 1080 by 1920 size is tall enough for every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // AppFixture.text joins the text of each row's views, giving for example "Alpha\n2
            // videos".
            rows.add(AppFixture.text(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /**
     * Relies on the list showing groups in GroupStore.groups order, so a group's index is also its
     * child index. An unknown folder fails the test with the folder's name.
     */
    private static int rowIndex(String folder) {
        for (int i = 0; i < GroupStore.groups.size(); i++) {
            if (GroupStore.groups.get(i).name_folder1.equals(folder)) {
                return i;
            }
        }
        throw new AssertionError(folder);
    }

    private static View row(Main_Activity main, String folder) {
        RecyclerView list = main.findViewById(R.id.album_rv);
        rows(list);
        return list.getChildAt(rowIndex(folder));
    }

    private static int count(String selection) {
        try (Cursor cursor = AppFixture.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void foldersLoadOneRowEach() {
        Main_Activity main = loaded();
        // Three folders give one row each. Counts come from the grouped videos: Alpha holds a1 and
        // a2.
        List<String> rows = rows(main.findViewById(R.id.album_rv));
        assertEquals(3, rows.size());
        assertTrue(rows.contains("Alpha\n2 videos"));
        assertTrue(rows.contains("Beta\n1 videos"));
        assertEquals(new File(storage.getRoot(), "Alpha").getPath(), GroupStore.groups.get(rowIndex("Alpha")).path_folder1);
    }

    @Test
    public void withoutPermissionItAsksThenLoadsOnceGrantedAndAsksForWriteSettings() {
        AppOpsManager appOps = (AppOpsManager) AppFixture.app().getSystemService(Context.APP_OPS_SERVICE);
        // App ops refuse WRITE_SETTINGS here, so the screen is expected to follow the storage
        // grant with its write-settings prompt.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), AppFixture.app().getPackageName(), AppOpsManager.MODE_ERRORED);
        // Storage is not granted, so the screen is expected to request it with code 1 and to show
        // no rows.
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(0, Main_Activity.list_album_adapter.getItemCount());
        AppFixture.grantStorage();
        // The callback is invoked directly with both results set to 0, which is
        // PERMISSION_GRANTED, and loading should then fill all three rows.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        AppFixture.waitFor(() -> Main_Activity.list_album_adapter.getItemCount() == 3);
        // The last dialog shown after loading must be the write-settings prompt.
        assertTrue(AppFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Important!"));
    }

    @Test
    public void searchFiltersByTitleAndPlaysThePick() {
        Main_Activity main = loaded();
        AppFixture.click(main.view_serch);
        AutoCompleteTextView box = main.atsx_serch_box;
        assertEquals(View.VISIBLE, box.getVisibility());
        // The upper-case "B1" still finds b1.mp4, so matching ignores case. The filter settles
        // only after the text is set, hence the wait.
        box.setText("B1");
        AppFixture.waitFor(() -> box.getAdapter().getCount() == 1);
        // Picking the only suggestion starts the player with a one-item "data" list and hides the
        // search box.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent play = AppFixture.nextStarted(VideoPlayerActivity.class);
        assertEquals("b1.mp4", ((ArrayList<MediaItem>) play.getSerializableExtra("data")).get(0).title);
        assertEquals(View.GONE, box.getVisibility());

        // Tapping search again reopens the box for a second search and pick.
        AppFixture.click(main.view_serch);
        box.setText("A2");
        AppFixture.waitFor(() -> box.getAdapter().getCount() == 1);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        play = AppFixture.nextStarted(VideoPlayerActivity.class);
        assertEquals("a2.mp4", ((ArrayList<MediaItem>) play.getSerializableExtra("data")).get(0).title);
    }

    @Test
    public void selectedFoldersAreCountedToggledMeasuredAndDeleted() {
        Main_Activity main = loaded();
        // A long press enters selection mode and shows the count in the title. select_menu then
        // selects all 3 folders, and a second tap clears them and restores the app name.
        row(main, "Alpha").performLongClick();
        assertEquals("1 selected", main.titleText.getText().toString());
        AppFixture.click(main.findViewById(R.id.select_menu));
        assertEquals("3 selected", main.titleText.getText().toString());
        AppFixture.click(main.findViewById(R.id.select_menu));
        assertEquals(main.getString(R.string.app_name), main.titleText.getText().toString());

        row(main, "Alpha").performLongClick();
        // detauils_menu shows the folder's properties and ends selection. 1000 + 2000 bytes is
        // 3000, and 3000 / 1024 ≈ 2.93, which shows as "2.9 KB".
        AppFixture.click(main.findViewById(R.id.detauils_menu));
        String properties = AppFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(properties, properties.contains("2 videos\n2.9 KB"));
        assertEquals(0, Main_Activity.list_album_adapter.getSelectedCount());

        row(main, "Alpha").performLongClick();
        row(main, "Beta").performLongClick();
        // After confirmation, deleting Alpha and Beta removes their three videos from the media
        // store. Only c1.mp4 in Gamma remains, as the single group and row.
        AppFixture.click(main.findViewById(R.id.selete_menu));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppFixture.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, count(null));
        assertEquals(1, GroupStore.groups.size());
        assertEquals("Gamma\n1 videos", rows(main.findViewById(R.id.album_rv)).get(0));
        assertEquals(0, Main_Activity.list_album_adapter.getSelectedCount());
    }

    @Test
    public void drawerItemsOpenSettingsShareRateMoreAndPolicy() {
        Main_Activity main = loaded();
        String[] items = {"Setting", "Share App", "Rate Us", "More App (AD)", "Privacy Policy"};
        List<Intent> started = new ArrayList<>();
        for (String item : items) {
            // The drawer is opened again before each item, because choosing an item closes it.
            AppFixture.click(main.findViewById(R.id.menuIV));
            AppFixture.click(AppFixture.find(main.findViewById(R.id.navi_drawer), item));
            started.add(shadowOf(main).getNextStartedActivity());
        }
        assertEquals(Seting_Actitvity.class.getName(), started.get(0).getComponent().getClassName());
        // Share App starts a chooser whose inner intent attaches a non-empty file and the store
        // link for this package.
        Intent share = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Rate Us first targets the market scheme. With activity checking off, Robolectric records
        // the start even though nothing resolves it.
        assertEquals("market://details?id=" + main.getPackageName(), started.get(2).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", started.get(3).getDataString());
        assertEquals("https://sites.google.com/view/examplestudio/home", started.get(4).getDataString());
        assertFalse(AppFixture.find(main.findViewById(R.id.navi_drawer), "Setting").isShown());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        shadowOf(AppFixture.app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With activity checking on, only the added web intent resolves, so Rate Us is expected to
        // open that https page instead.
        shadowOf(AppFixture.app()).checkActivities(true);
        AppFixture.click(main.findViewById(R.id.menuIV));
        AppFixture.click(AppFixture.find(main.findViewById(R.id.navi_drawer), "Rate Us"));
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
