/*
 * Scans the device's videos into folders, shows them as a one-column grid, and lets the user
 * select, delete, inspect, search and play them, or resume the last played video. onCreate builds
 * the drawer, toolbar and views, and initViews checks permissions; a VideoLoader registered with
 * this activity is created once storage access is granted. Data arriving in onVideoListUpdate is
 * restored from its backups and handed to fetchFolderList, which rebuilds the shared
 * GroupStore.groups, the static album adapter and the search list. Selection state lives in
 * list_album_adapter, and BottomMenuHandlar swaps the bottom bars and toolbar title to match it.
 * onResume turns an incoming VIEW intent into a path and starts VideoPlayerActivity.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.shrikanthravi.customnavigationdrawer2.widget.SNavigationDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AlbumAdapter;
import unnamed.AlbumFolder;
import unnamed.AppController;
import unnamed.DialogButton;
import unnamed.DrawerMenuItem;
import unnamed.GroupStore;
import unnamed.OptionsDialog;
import unnamed.MediaItem;
import unnamed.NetworkChecker;
import unnamed.PrefsHelper;
import unnamed.SearchAdapter;
import unnamed.VideoListData;
import unnamed.VideoSource;
import unnamed.VideoListManager;
import unnamed.VideoListUtils;

public class Main_Activity extends ToolbarActivity implements VideoSource.VideoListener, VideoListManager.Callback {
    /**
     * Action and extra-key strings for VideoPlayerActivity; onResume writes the same values as
     * literals, so both places must stay equal.
     */
    public static final String action = "video_list";
    public static final String action_single = "video_single";
    public static final String call_key_action_url = "url";
    /**
     * Static, so it outlives this activity instance; onCreate puts it back into the container when
     * it is set, and onDrawerClosing replaces it.
     */
    public static Fragment fragment;
    /**
     * Static and shared by all handlers. initViews creates a first instance before any folder data
     * exists, and fetchFolderList swaps in a new one bound to GroupStore.groups, so handlers must
     * read this field each time instead of keeping a reference.
     */
    public static AlbumAdapter list_album_adapter;
    public static Comparator<MediaItem> size = new Comparator<MediaItem>() {

        @Override
        public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
            // Largest first. Sizes are parsed as long, so each size must be a decimal integer
            // string. For example, "300" against "500" places the 500 item first.
            return Long.compare(Long.parseLong(mediaItem2.size), Long.parseLong(mediaItem.size));
        }
    };
    /**
     * Ascending by title, ignoring case, so "apple" and "Apple" compare equal and "b" follows
     * both.
     */
    public static Comparator<MediaItem> title = new Comparator<MediaItem>() {

        @Override
        public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
            return mediaItem.title.compareToIgnoreCase(mediaItem2.title);
        }
    };
    /**
     * Arguments are swapped, so mime types sort descending, ignoring case: "video/x-matroska"
     * comes before "video/mp4".
     */
    public static Comparator<MediaItem> type = new Comparator<MediaItem>() {

        @Override
        public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
            return mediaItem2.mime_type.compareToIgnoreCase(mediaItem.mime_type);
        }
    };
    /**
     * Newest first. Explicit comparisons give -1, 1 or 0 without subtracting the longs: date1 200
     * against 100 returns -1, so the 200 item leads.
     */
    public static Comparator<MediaItem> date = new Comparator<MediaItem>() {
        @Override
        public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
            long j = mediaItem.date1;
            long j2 = mediaItem2.date1;
            if (j > j2) {
                return -1;
            }
            return j < j2 ? 1 : 0;
        }
    };
    /**
     * Larger pixel count first, and every comparison is logged. For 1280x720 against 1920x1080 the
     * result is 2073600 - 921600 = 1152000, which is positive, so the 1920x1080 item sorts ahead.
     */
    public static Comparator<MediaItem> resolution = new Comparator<MediaItem>() {

        @Override
        public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
            Log.e("sortingresolution", String.valueOf((mediaItem2.width * mediaItem2.height) - (mediaItem.height * mediaItem.width)));
            return (mediaItem2.width * mediaItem2.height) - (mediaItem.height * mediaItem.width);
        }
    };
    private RecyclerView recyclerView;
    /**
     * onResume searches this list for an incoming path; fetchFolderList resets it to a new empty
     * list.
     */
    ArrayList<MediaItem> videoItems;
    NetworkChecker networkChecker;
    private ProgressBar loadingBar;
    LinearLayout bottomSelectLayout;
    LinearLayout bottomDefaultLayout;
    LinearLayout playLayout;
    Context context;
    VideoListData videoListData;
    VideoLoader videoLoader;
    ImageView selectMenu;
    ImageView deleteMenu;
    ImageView detailsMenu;
    SearchAdapter searchAdapter;
    /**
     * Backs the search box adapter. fetchFolderList clears it, so onCreate creates it before
     * initViews, and a search item click overwrites it with the list sent to the player.
     */
    ArrayList<MediaItem> searchResults;
    /**
     * Created only when the device is online, so the play button checks it for null before showing
     * it.
     */
    private InterstitialAd interstitialAd;
    public AutoCompleteTextView atsx_serch_box;
    SNavigationDrawer drawer;
    public ImageView view_serch;
    /**
     * onDrawerClosing instantiates this class and shows the result; if that throws, the error is
     * printed and the previous fragment is shown again.
     */
    Class fragmentClass;


    /**
     * missingPermissions collects the permissions still missing, and missingLabels collects labels
     * for those missing without a rationale to show. When nothing is missing this returns without
     * any request.
     */
    private void requestStoragePermissions() {
        List<String> missingLabels = new ArrayList<>();
        List<String> missingPermissions = new ArrayList<>();
        if (!checkPermission(missingPermissions, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missingLabels.add("Read Storage");
        }
        if (!checkPermission(missingPermissions, android.Manifest.permission.READ_PHONE_STATE)) {
            missingLabels.add("Phone state");
        }
        if (missingPermissions.size() <= 0) {
            return;
        }
        // The loop body ends the method on its first pass. On API 23+ it asks for every missing
        // permission under request code 1, which onRequestPermissionsResult handles.
        if (missingLabels.size() > 0) {
            int i = 0;
            while (i < 1) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        Log.e("outsiceforloop0", "forloop");
        // Reached only when every missing permission can still show a rationale, for example
        // storage denied once before. The same request is sent, so both paths ask for the same
        // list.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }
    }

    /**
     * Adds permission to list only on API 23 and above when the permission is not granted.
     * Returns true when the permission is granted or the API level is below 23; otherwise it
     * returns whether a rationale should be shown.
     */
    private boolean checkPermission(List<String> list, String permission) {
        // For example, storage denied once with rationale available returns true: the permission
        // joins the list but gets no label.
        boolean shouldShowRequestPermissionRationale = true;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
        }
        return shouldShowRequestPermissionRationale;
    }


    @SuppressLint({"WrongConstant"})
    private void initViews() {
        // The views are looked up from the layout set in onCreate; the listeners wired below and
        // in onBottomMenuClickEvent depend on these fields.
        bottomSelectLayout = findViewById(R.id.btn_ll);
        loadingBar = findViewById(R.id.image_load);
        LinearLayout linearLayout = findViewById(R.id.media_linear);
        bottomDefaultLayout = findViewById(R.id.float_linear);
        playLayout = findViewById(R.id.ll_play);
        selectMenu = findViewById(R.id.select_menu);
        deleteMenu = findViewById(R.id.selete_menu);
        detailsMenu = findViewById(R.id.detauils_menu);
        recyclerView = findViewById(R.id.album_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A grid with one span, so folders appear as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        // When an interstitial is loaded, it is shown, and its dismiss callback in onCreate runs
        // the resume logic that the else branch runs here directly.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (GroupStore.groups.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                    } else if (!PrefsHelper.getSettings(context, "last_pos1").isEmpty() || !PrefsHelper.getSettings(context, "last_group_pos1").isEmpty()) {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("position", Integer.valueOf(PrefsHelper.getSettings(context, "last_pos1")));
                        intent.putExtra("group", PrefsHelper.getSettings(context, "last_group_pos1"));
                        intent.putExtra("type", "lastplay");
                        intent.putExtra("loadad", true);
                        startActivityForResult(intent, 200);
                    }
                }

            }
        });
        // Placeholder adapter, so selection checks and back handling have an instance before
        // folder data arrives.
        list_album_adapter = new AlbumAdapter(this);
        // Creates the loader or requests permissions; the boolean result is not needed here.
        isStoragePermissionGranted();
        // Must run after the menu views above are found, since it sets their click listeners.
        onBottomMenuClickEvent();
    }

    /**
     * A dialog the user cannot cancel, with only an OK button that opens the system write-settings
     * screen for this package.
     */
    private void showWriteSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Returns each item that occurs more than once, judged by MediaItem's equals and hashCode,
     * only once however often it repeats: [a, b, a, a] gives {a}. An empty list gives an empty
     * set.
     */
    public static Set<MediaItem> findDuplicates(List<MediaItem> listContainingDuplicates) {
        final Set<MediaItem> setToReturn = new HashSet<>();
        final Set<MediaItem> set1 = new HashSet<>();

        for (MediaItem yourItem : listContainingDuplicates) {
            if (!set1.add(yourItem)) {
                setToReturn.add(yourItem);
            }
        }
        return setToReturn;
    }

    /**
     * Picks the 1024-power unit from the base-1024 logarithm and formats with at most one decimal.
     * 1536 gives log ratio about 1.06, so unit index 1 and "1.5 KB"; 5 gives index 0 and "5 B".
     * Zero or negative sizes return "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math
                .pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Both are set in setToolbarData1; the selection code rewrites titleText to show the selected
     * count.
     */
    protected TextView titleText;
    protected ImageView menuIcon;

    /**
     * Shows the selection bar when any folder is selected and the default bar otherwise. The title
     * follows: 2 selected folders give "2 selected", and no selection restores the app name.
     */
    public void BottomMenuHandlar(Context ctx) {
        if (list_album_adapter.getSelectedCount() > 0) {
            bottomSelectLayout.setVisibility(View.VISIBLE);
            bottomDefaultLayout.setVisibility(View.GONE);
        } else {
            bottomSelectLayout.setVisibility(View.GONE);
            bottomDefaultLayout.setVisibility(View.VISIBLE);
        }
        if (bottomSelectLayout.getVisibility() == View.VISIBLE) {
            titleText.setText(list_album_adapter.getSelectedCount() + " selected");
            return;
        }
        titleText.setText(getResources().getString(R.string.app_name));

    }

    /**
     * Created and loaded only when the device is online.
     */
    private AdView adView;

    /**
     * Stores the data and the folder keys and shows a toast with the folder count; it does not
     * rebuild the grid, which is fetchFolderList's job.
     */
    @Override
    public void bindVideoList(VideoListData data) {
        videoListData = data;
        folderNames = new ArrayList<>();
        folderNames.addAll(data.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + data.getFolderListHashMap().size());
        Toast.makeText(getApplicationContext(), " >>> " + data.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();


    }

    /**
     * Deletes the media-store row whose _data column equals the file's canonical path. If no row
     * was removed and the absolute path differs, as it can through symbolic links, it tries again
     * with the absolute path. If resolving the canonical path throws, the absolute path is used
     * for the first attempt.
     */
    public void deleteFiles(File file) {
        String path;
        ContentResolver contentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
        try {
            path = file.getCanonicalPath();
        } catch (Exception unused) {
            path = file.getAbsolutePath();
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(contentUri, "_data=?", new String[]{path}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(path)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }

    }

    public void deleteSongFromMediaStore(String path) {
        deleteFiles(new File(path));
    }

    /**
     * Folder keys of the current data; rebuilt by both bindVideoList and fetchFolderList.
     */
    ArrayList<String> folderNames = new ArrayList<>();

    /**
     * Builds one AlbumFolder per folder key, then publishes the folders, a new adapter and the
     * search list in one pass.
     */
    public void fetchFolderList() {
        Iterator<String> it;
        folderNames = new ArrayList<>();
        folderNames.addAll(videoListData.getFolderListHashMap().keySet());
        HashMap<String, List<MediaItem>> folderListHashMap = videoListData.getFolderListHashMap();
        ArrayList<AlbumFolder> folders = new ArrayList<>();
        it = folderListHashMap.keySet().iterator();

        // Loops until the keys run out, then the branch below publishes all folders at once and
        // returns.
        while (true) {

            if (!it.hasNext()) {
                // GroupStore.groups is replaced with a fresh list, so the old list is no longer
                // reachable through it.
                GroupStore.groups = new ArrayList<>();
                GroupStore.groups.clear();
                GroupStore.groups.addAll(folders);
                loadingBar.setVisibility(View.GONE);
                // A new adapter on each refresh drops any earlier selection, and the bottom bars
                // are reset to match the new adapter.
                list_album_adapter = new AlbumAdapter(this, context, GroupStore.groups);
                recyclerView.setAdapter(list_album_adapter);
                BottomMenuHandlar(getApplicationContext());
                list_album_adapter.notifyDataSetChanged();


                // searchResults must already exist here; onCreate creates it before initViews.
                videoItems = new ArrayList<>();
                // searchResults is refilled here, so a refresh adds no duplicates, before it backs
                // the search box adapter.
                searchResults.clear();
                searchResults.addAll(videoListData.getNewVideoList());
                searchAdapter = new SearchAdapter(getApplicationContext(), searchResults);
                atsx_serch_box.setAdapter(searchAdapter);
                return;

            }
            String folderPath = it.next();
            // Bucket id and name come from the first item, so each folder list needs at least one
            // item, or get(0) throws. Size is the item count as text: 3 items give "3".
            List<MediaItem> folderItems = folderListHashMap.get(folderPath);
            ArrayList<MediaItem> items = new ArrayList<>();


            items.addAll(folderItems);
            AlbumFolder folder = new AlbumFolder();
            folder.setPath_folder1(folderPath);
            folder.setList_path(items);
            folder.setBucket_id(folderItems.get(0).bucket_id);
            folder.setid(folderItems.get(0).bucket_id);
            folder.setSize(String.valueOf(folderItems.size()));
            folder.setName_folder1(folderItems.get(0).bucket_name);
            folders.add(folder);
        }
    }

    /**
     * Below API 23 permissions are granted at install, so the loader is created at once. On newer
     * devices both storage and phone-state access must be granted; otherwise a request is sent,
     * false is returned, and onRequestPermissionsResult creates the loader later.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < 23) {
            videoLoader = new VideoLoader(this, 3);
            videoLoader.registerListener(this);
            return true;
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            videoLoader = new VideoLoader(this, 3);
            videoLoader.registerListener(this);
            return true;
        } else {
            requestStoragePermissions();
            return false;
        }
    }

    /**
     * Only passes the result on; request codes 100 and 200 used by this screen get no handling
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Outside multi-select, back closes the screen. In multi-select it clears the selection while
     * folders exist, so the first press only leaves selection mode; with no folders it does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (!list_album_adapter.isMultiSelected()) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (GroupStore.groups.size() > 0) {
            list_album_adapter.removeSelection();
        }
    }

    public void onBottomMenuClickEvent() {
        selectMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Toggles selection: if every folder is already selected it clears all, otherwise
                // it selects each one. With 3 folders and 1 selected, all 3 become selected and
                // the title ends as "3 selected".
                if (list_album_adapter.getSelectedCount() == GroupStore.groups.size()) {
                    list_album_adapter.removeSelection();

                } else {
                    for (int i = 0; i < GroupStore.groups.size(); i++) {
                        list_album_adapter.selectView(i, true);
                        // Bar visibility and title are updated after each selectView call, so the
                        // last pass leaves them showing the full count.
                        boolean selected = list_album_adapter.getSelectedCount() > 0;
                        if (selected && bottomSelectLayout.getVisibility() == View.GONE) {
                            bottomSelectLayout.setVisibility(View.VISIBLE);
                        } else if (!selected && bottomSelectLayout.getVisibility() == View.VISIBLE) {
                            bottomSelectLayout.setVisibility(View.GONE);
                        }
                        if (bottomSelectLayout.getVisibility() == View.VISIBLE) {
                            titleText.setText(list_album_adapter.getSelectedCount() + " selected");

                        }
                    }
                }
            }
        });
        deleteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted until the user confirms with "Yes"; "No" only cancels the
                // dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Collects the adapter positions whose selected flag is true.
                        SparseBooleanArray selectedIds = list_album_adapter.getSelectedIds();
                        int[] positions = new int[selectedIds.size()];
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (selectedIds.valueAt(i)) {
                                positions[i] = selectedIds.keyAt(i);
                                stringBuilder.append(selectedIds.keyAt(i)).append(":");
                            }
                        }
                        // The copy keeps indices as they were before any removal, so positions
                        // still point at the intended folders while GroupStore.groups shrinks.
                        ArrayList<AlbumFolder> snapshot = new ArrayList<>();
                        snapshot.addAll(GroupStore.groups);
                        for (int i = 0; i < positions.length; i++) {

                            // Each item of the selected folder goes through
                            // deleteSongFromMediaStore if it is an existing regular file;
                            // otherwise a toast is shown. Errors are logged per file, so one
                            // failure does not stop the rest.
                            for (int j = 0; j < snapshot.get(positions[i]).getList_path().size(); j++) {
                                try {
                                    File file = new File(snapshot.get(positions[i]).getList_path().get(j).path);
                                    if (file.exists() && file.isFile()) {
                                        deleteSongFromMediaStore(file.getAbsolutePath());
                                    } else {
                                        Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e("TAG", "onClick: errror " + e);
                                }
                            }

                            // remove by reference, since each removal shifts the later indices
                            GroupStore.groups.remove(snapshot.get(positions[i]));

                        }
                        // Refills the adapter with what is left and hides the selection bar; the
                        // selection is cleared only while folders remain.
                        list_album_adapter.AddAll(GroupStore.groups);
                        bottomSelectLayout.setVisibility(View.GONE);
                        if (GroupStore.groups.size() > 0) {
                            list_album_adapter.removeSelection();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        });
        detailsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Reads the current selection to total the chosen folders' sizes and item counts.
                SparseBooleanArray selectedIds = list_album_adapter.getSelectedIds();
                int[] positions = new int[selectedIds.size()];
                ArrayList<AlbumFolder> selectedFolders = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.valueAt(i)) {
                        positions[i] = selectedIds.keyAt(i);
                        stringBuilder.append(selectedIds.keyAt(i)).append(":");
                        selectedFolders.add(GroupStore.groups.get(i));
                    }
                }
                long size = 0;
                int videos_count = 0;
                for (int i = 0; i < positions.length; i++) {
                    for (int j = 0; j < GroupStore.groups.get(positions[i]).getList_path().size(); j++) {
                        // Each item size is parsed as a decimal long and summed. Items of 1048576
                        // and 524288 bytes give 1572864, shown as "1.5 MB" with "2 videos".
                        size += Long.parseLong(GroupStore.groups.get(positions[i]).getList_path().get(j).size);
                    }


                    videos_count = videos_count + GroupStore.groups.get(positions[i]).getList_path().size();

                }


                // Builds a properties dialog from a custom layout; its two text views are found on
                // the built dialog and filled before it is shown.
                OptionsDialog.Builder message = new OptionsDialog.Builder(context);
                message.setTitle("Properties");
                message.setCustomView(R.layout.select_popup_item, true);
                message.setPositiveText("Ok");
                message.setButtonCallback(new OptionsDialog.ButtonCallback() {
                    @Override
                    public void onClick(OptionsDialog dialog, DialogButton which) {

                    }
                });

                OptionsDialog materialDialog = message.build();
                materialDialog.getActionButton(DialogButton.POSITIVE);
                TextView name_containe_text = materialDialog.findViewById(R.id.name_containe_text);
                TextView tv_total_size = materialDialog.findViewById(R.id.tv_total_size);

                name_containe_text.setText(String.valueOf(videos_count) + " videos");
                tv_total_size.setText(getFileSize(size) + "");
                materialDialog.show();
                // After the dialog opens, the selection is cleared and the bars and title go back
                // to their default state.
                list_album_adapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_screen_activity);
        titleText = findViewById(R.id.appBarTitleTV);

        drawer = findViewById(R.id.navi_drawer);
        // The order of these items sets the positions 0 to 4 that the click listener below checks.
        List<DrawerMenuItem> menulist = new ArrayList<>();
        menulist.add(new DrawerMenuItem("Setting", R.color.colorPrimary));
        menulist.add(new DrawerMenuItem("Share App", R.color.colorPrimary));
        menulist.add(new DrawerMenuItem("Rate Us", R.color.colorPrimary));
        menulist.add(new DrawerMenuItem("More App (AD)", R.color.colorPrimary));
        menulist.add(new DrawerMenuItem("Privacy Policy", R.color.colorPrimary));

        drawer.setMenuItemList(menulist);


        // When a fragment exists from an earlier instance, it is shown again in the container with
        // a fade.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);

            transaction.replace(R.id.conatiner_layout, fragment);

            transaction.commit();
        }
        drawer.setOnMenuItemClickListener(new SNavigationDrawer.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClicked(int position) {
                System.out.println("Position " + position);

                if (position == 0) {
                    startActivityForResult(new Intent(getApplicationContext(), Seting_Actitvity.class), 100);
                } else if (position == 1) {
                    // Writes the launcher icon as a PNG into the external cache, then shares it
                    // with the app's store-page text through a chooser. A failure while writing or
                    // sharing is rethrown and stops the app.
                    Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    File f = new File(getExternalCacheDir() + "/" + "image.png");
                    try {
                        FileOutputStream outputStream = new FileOutputStream(f);
                        largeIcon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();

                        String shareText = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else if (position == 2) {
                    // Tries the market: scheme first and falls back to the web page when no app
                    // can handle it.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException unused) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                } else if (position == 3) {
                    Intent MoreAppsIntent = new Intent(Intent.ACTION_VIEW);
                    MoreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    startActivity(MoreAppsIntent);
                } else if (position == 4) {


                    Intent PrivacyPolicyIntent = new Intent(Intent.ACTION_VIEW);
                    PrivacyPolicyIntent.setData(Uri.parse("https://sites.google.com/view/examplestudio/home"));
                    startActivity(PrivacyPolicyIntent);
                }


                // The drawer listener is set again on every menu click; only its closing callback
                // does work, swapping in a fragment built from fragmentClass.
                drawer.setDrawerListener(new SNavigationDrawer.DrawerListener() {
                    @Override
                    public void onDrawerOpening() {
                    }

                    @Override
                    public void onDrawerClosing() {
                        System.out.println("Drawer closed");

                        try {
                            fragment = (Fragment) fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (fragment != null) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);

                            transaction.replace(R.id.conatiner_layout, fragment);

                            transaction.commit();
                        }
                    }

                    @Override
                    public void onDrawerOpened() {

                    }

                    @Override
                    public void onDrawerClosed() {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        System.out.println("State " + newState);
                    }
                });
            }

        });


        // Set before initViews, which uses context for the layout manager, the dialogs and the
        // saved-preference reads.
        context = this;
        networkChecker = new NetworkChecker(getApplicationContext());
        boolean isOnline = networkChecker.isConnectingToInternet();
        // Finds the toolbar and search views and wires their listeners; fetchFolderList later
        // gives the search box its adapter.
        setToolbarData1(R.string.app_name, false);
        // Both lists must exist before initViews and before any folder refresh, which clears
        // searchResults.
        videoItems = new ArrayList<>();
        searchResults = new ArrayList<>();
        initViews();


        // Ads load only when online. Ad unit ids come from saved preferences, defaulting to an
        // empty string.
        if (AdManager.isInternetOn(this)) {

            String bannerads = PrefUtils.getString(this, "FACEBK_A_BANNER_AD", "");

            RelativeLayout adContainer = findViewById(R.id.view_ad_contain);
            adView = new AdView(this, bannerads, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();

            String interstitialads = PrefUtils.getString(this, "FACEBK_AD_INTERSTITIAL", "");
            interstitialAd = new InterstitialAd(this, interstitialads);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                // Runs the same resume-last-video logic as the play button without an ad, then
                // loads the next interstitial so the button can show one again.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (GroupStore.groups.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                    } else if (!PrefsHelper.getSettings(context, "last_pos1").isEmpty() || !PrefsHelper.getSettings(context, "last_group_pos1").isEmpty()) {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("position", Integer.valueOf(PrefsHelper.getSettings(context, "last_pos1")));
                        intent.putExtra("group", PrefsHelper.getSettings(context, "last_group_pos1"));
                        intent.putExtra("type", "lastplay");
                        intent.putExtra("loadad", true);
                        startActivityForResult(intent, 200);
                    }
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button closes the search box and hides the home and up affordances again.
        if (menuItem.getItemId() == android.R.id.home) {
            toggleSearch(true);
            atsx_serch_box.clearComposingText();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);

            getSupportActionBar().setDisplayShowHomeEnabled(false);


        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the first result is checked. The write-settings prompt
     * follows whenever that permission is still missing, whatever the request result was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // grantResults[0] belongs to the first permission in the request. Storage is added first,
        // so when only phone state was missing, that result decides whether the loader starts.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoLoader = new VideoLoader(this, 3);
            videoLoader.registerListener(this);
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            showWriteSettingsDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String stringExtra = null;
        // Only VIEW intents are converted into a path in stringExtra.
        if (getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.VIEW")) {
            // content: URIs are resolved by host. Media and mms hosts are queried for their _data
            // column, and failures leave stringExtra null.
            if (getIntent().getData() != null && getIntent().getData().getScheme() != null && getIntent().getData().getScheme().equals("content")) {
                if (getIntent().getData().getHost().equals("media") || getIntent().getData().getHost().equals("mms")) {
                    try {
                        Cursor query = getContentResolver().query(getIntent().getData(), new String[]{"_data"}, null, null, null);
                        if (query != null) {
                            int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                            if (query.moveToFirst()) {
                                stringExtra = query.getString(columnIndexOrThrow);
                            }

                        }
                        try {
                            query.close();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                } else if (getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || getIntent().getData().getHost().equals("gmail-ls")) {
                    try {
                        Cursor cursor = getContentResolver().query(getIntent().getData(), new String[]{"_display_name"}, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            cursor.close();
                            // keep only the last path segment of the provider's display name
                            displayName = new File(String.valueOf(displayName)).getName();
                            InputStream openInputStream = getContentResolver().openInputStream(getIntent().getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/Download/" + displayName);
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = openInputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileOutputStream.close();
                            openInputStream.close();
                            stringExtra = Environment.getExternalStorageDirectory().getPath() + "/Download/" + displayName;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // Any other content host falls back to the URI's path.
                    stringExtra = getIntent().getData().getPath();
                }
            } else if (getIntent().getDataString() != null) {
                stringExtra = getIntent().getDataString();
                if (!stringExtra.contains("/")) {
                    try {
                        stringExtra = URLDecoder.decode(stringExtra, "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
            }
            // The shared video plays once, not on every return to this screen.
            getIntent().setAction(null);
        }
        if (stringExtra != null) {
            Iterator<MediaItem> it = videoItems.iterator();
            MediaItem mediaItem = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaItem next = it.next();
                if (Uri.encode(next.path, "@#&=*+-_.,:!?()/~'%").replace("{", "%7b").replace("}", "%7d").equalsIgnoreCase(stringExtra.replace("file:///storage", "/storage").replace("file://storage", "/storage").replace("file:/storage", "/storage"))) {
                    mediaItem = next;
                    break;
                }
            }

            // A match plays inside the list at its index; otherwise the path is sent alone through
            // the url extra. The return after a match also skips the rating reset below.
            if (mediaItem != null) {
                int indexOf = videoItems.indexOf(mediaItem);
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.setAction("video_list");
                intent.putExtra("position", indexOf);
                intent.putExtra("type", "file");
                startActivity(intent);
                return;
            } else {
                Intent intent2 = new Intent(this, VideoPlayerActivity.class);
                intent2.setAction("video_single");
                intent2.putExtra("url", stringExtra);
                startActivity(intent2);
            }
        }
        // The rating flag is cleared on every resume that reaches this point.
        if (AppController.rating) {
            AppController.rating = false;
        }
    }

    @Override
    public void onVideoListUpdate(VideoListData data) {
        videoListData = data;
        if (videoListData.getVideosList() != null) {
            videoListData.getVideosList().clear();
        }
        videoListData.getVideosList().addAll(videoListData.getVideoListBackUp());
        if (videoListData.getFolderListHashMap() != null) {
            videoListData.getFolderListHashMap().clear();
        }
        videoListData.getFolderListHashMap().putAll(videoListData.getFolderListHashMapBackUp());
        if (videoListData.getNewVideoList() != null) {
            videoListData.getNewVideoList().clear();
        }
        videoListData.getNewVideoList().addAll(videoListData.getNewVideoListBackUp());
        videoListData.setSavedVideoList(VideoListUtils.getSavedVideoListFromFolderHashMap(videoListData.getFolderListHashMap()));
        fetchFolderList();
    }


    @Override
    public void setToolbarData1(int stringId, boolean showBackButton) {
        // Looks up the toolbar views each time it runs and hides the search box; the search icon
        // opens it and a long press closes it.
        menuIcon = findViewById(R.id.menuIV);
        titleText = findViewById(R.id.appBarTitleTV);
        titleText.setText(getResources().getString(stringId));
        view_serch = findViewById(R.id.image_serch);
        atsx_serch_box = findViewById(R.id.auto_serch_view);
        atsx_serch_box.setVisibility(View.GONE);


        view_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch(false);

            }
        });

        atsx_serch_box.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearch(true);

                return false;
            }
        });

        atsx_serch_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                // Builds the play list from the filtered adapter: the chosen item first, then
                // every item that appears more than once in the adapter's full list. The list is
                // sent as an extra, so its items must be serializable.
                Log.e("positionofsearch", String.valueOf(videoItems));
                searchAdapter.getFilter();

                MediaItem itemAtPosition = searchAdapter.data_list.get(pos);
                searchResults.clear();
                searchResults.add(itemAtPosition);
                searchResults.addAll(findDuplicates(searchAdapter.getAll()));

                Intent intent = new Intent(Main_Activity.this, VideoPlayerActivity.class);
                intent.putExtra("pos", pos);
                intent.putExtra("data", searchResults);
                intent.putExtra("type", "file");
                startActivityForResult(intent, 200);
                // Marks the shared store as launched from search, then closes the search box,
                // restores the title and menu icon, hides the keyboard and clears the text.
                GroupStore.searchable1 = true;
                atsx_serch_box.setVisibility(View.GONE);
                view_serch.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                menuIcon.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(atsx_serch_box.getWindowToken(), 0);
                atsx_serch_box.setText("");

            }

        });

    }

    /**
     * true closes the search: clears its text, restores the title and icon and hides the keyboard.
     * false opens it: hides the title, focuses the box and asks for the keyboard.
     */
    protected void toggleSearch(boolean reset) {
        if (reset) {
            getSupportActionBar().setHomeButtonEnabled(false);

            getSupportActionBar().setDisplayShowHomeEnabled(false);

            atsx_serch_box.setText("");
            titleText.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);

            atsx_serch_box.setVisibility(View.GONE);
            view_serch.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(atsx_serch_box.getWindowToken(), 0);

        } else {
            view_serch.setVisibility(View.GONE);

            atsx_serch_box.setVisibility(View.VISIBLE);
            atsx_serch_box.requestFocus();
            titleText.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(atsx_serch_box, InputMethodManager.SHOW_IMPLICIT);

        }

    }


}
