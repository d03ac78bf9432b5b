/*
 * Shows the videos of one group as a vertical list and lets the user play, select, share or delete
 * them. onCreate sets the layout, builds the toolbar, runs initViews and adds a banner ad when
 * online. initViews takes the serialized "FilesList" and "group_pos" extras, fills the adapter and
 * wires the play bar and bottom menu. Selection lives in VideoGridAdapter, and BottomMenuHandlar
 * switches between the play bar and the bottom tab from the selection count. After a delete,
 * updateGroupList writes the shrunken list back into GroupStore.groups at index groupPos.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppController;
import unnamed.GroupStore;
import unnamed.MediaItem;
import unnamed.NetworkChecker;
import unnamed.PrefsHelper;
import unnamed.VideoGridAdapter;

public class Video_Last_Activity extends ToolbarActivity {

    /**
     * Stays hidden until initViews has attached the adapter.
     */
    private RecyclerView recyclerView;

    /**
     * These are the three bottom-tab icons: select all, delete, and details, which shares the
     * selected videos.
     */
    ImageView selectMenuView, seleteMenuView, detailsMenuView;
    RelativeLayout tabBottom;

    /**
     * The adapter and list are static, so every instance of this screen shares them. A launch
     * without extras keeps whatever list the previous instance left here; the adapter, which holds
     * the screen, is dropped when the screen is destroyed.
     */
    public static VideoGridAdapter list_adapter;
    public static int number = 1;
    public static ArrayList<MediaItem> argu_list = new ArrayList<MediaItem>();
    private Toolbar toolbar2;

    public AutoCompleteTextView box_serch;
    public ImageView view_serch;
    public TextView text_title, locate_text;

    NetworkChecker connectionChecker;
    LinearLayout playLayout;
    /**
     * Index into GroupStore.groups, kept as text and parsed with Integer.valueOf and
     * Integer.parseInt. It is "0" unless the extras replace it, and it must then hold a number or
     * adapter creation throws.
     */
    String groupPos = "0";
    /**
     * The application context, set in onCreate before initViews runs. It is used for the layout
     * manager, preference reads and player intents.
     */
    Context context;
    /**
     * Its full-screen ad is shown when the play bar is tapped. adHidden and adNotDisplayed both go
     * on to the player, so playback starts whether or not an ad appears.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * This needs argu_list to be non-empty and text_title to be set already, because it reads the
     * first item and calls BottomMenuHandlar.
     */
    private void initViews() {

        locate_text = findViewById(R.id.locate_text);
        playLayout = findViewById(R.id.ll_play);
        ProgressBar progressBar = findViewById(R.id.image_load);
        LinearLayout mediaLinear = findViewById(R.id.media_linear);

        recyclerView = findViewById(R.id.rv_image);
        recyclerView.setVisibility(View.GONE);

        tabBottom = findViewById(R.id.tab_btm);
        tabBottom.setVisibility(View.GONE);
        selectMenuView = findViewById(R.id.select_menu);
        seleteMenuView = findViewById(R.id.selete_menu);
        detailsMenuView = findViewById(R.id.detauils_menu);

        connectionChecker = new NetworkChecker(getApplicationContext());
        Boolean istrue = connectionChecker.isConnectingToInternet();

        {
            // When extras are present they replace the shared static list and the group index. Any
            // failure while reading them is swallowed, which leaves the previous list and "0" in
            // place.
            try {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    argu_list = new ArrayList<MediaItem>();
                    argu_list = (ArrayList<MediaItem>) bundle.getSerializable("FilesList");
                    groupPos = bundle.getString("group_pos");

                }
            } catch (Exception e) {
            }
            Log.e("TAG", "lin_video_cutter: " + argu_list.size() + " ?? " + groupPos);

            recyclerView.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The group index is parsed here, so a null or non-numeric group_pos throws
            // NumberFormatException at this point.
            list_adapter = new VideoGridAdapter(this, context, argu_list, Integer.valueOf(groupPos));
            recyclerView.setAdapter(list_adapter);
            recyclerView.setVisibility(View.VISIBLE);
            // The location label shows the parent directory of the first video, for example
            // /storage/emulated/0/Movies for /storage/emulated/0/Movies/a.mp4.
            File file = new File(argu_list.get(0).path);
            locate_text.setText(file.getParent());

            // The label is visible only when the saved "location" setting equals 4.
            if (PrefsHelper.getLocation(context, "location") == 4) {
                locate_text.setVisibility(View.VISIBLE);
            } else {
                locate_text.setVisibility(View.GONE);
            }

        }

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Log.e("TAG", "onBindViewHolder: " + argu_list.size());

                        // Both branches launch the same intent: position 0, this group, type
                        // "lastplay", request code 200. Matching the saved title for the bucket
                        // only changes whether a log line is written.
                        if (argu_list.size() > 0) {
                            String lastplay = PrefsHelper.getSettings(context, argu_list.get(0).bucket_name);
                            if (lastplay.equals(argu_list.get(0).title)) {
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("group", groupPos);
                                intent.putExtra("type", "lastplay");
                                startActivityForResult(intent, 200);

                            } else {
                                Log.e("TAG", "onClick:------ 0000000000");
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("group", groupPos);
                                intent.putExtra("type", "lastplay");
                                startActivityForResult(intent, 200);
                            }
                        }
                    }


                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("TAG", "onBindViewHolder: " + argu_list.size());

                        if (argu_list.size() > 0) {
                            String lastplay = PrefsHelper.getSettings(context, argu_list.get(0).bucket_name);
                            if (lastplay.equals(argu_list.get(0).title)) {
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("group", groupPos);
                                intent.putExtra("type", "lastplay");
                                startActivityForResult(intent, 200);

                            } else {
                                Log.e("TAG", "onClick:------ 0000000000");
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("group", groupPos);
                                intent.putExtra("type", "lastplay");
                                startActivityForResult(intent, 200);
                            }
                        }
                    }
                });

            }
        });
        // Listeners are wired first, then the initial bar state is set. With nothing selected yet,
        // the play bar shows and the title shows the bucket name.
        onBottomMenuClickEvent();
        BottomMenuHandlar(getApplicationContext());
        Random r = new Random();
        int myRandomNo = r.nextInt(3);
        Log.e("TAG", "run: " + myRandomNo);

    }

    /**
     * The unit id comes from the "BANNER" preference, which Welcome_Activity stores from its
     * remote config. The ad container is hidden when loading fails and shown once an ad loads, so
     * no empty space remains on failure.
     */
    private void loadBannerAd() {
        String BANNER = PrefUtils.getString(this, "BANNER", "");
        RelativeLayout adLayout = findViewById(R.id.view_ad_rl);
        com.google.android.gms.ads.AdRequest mAdRequest = AdRequestHolder.getInstance().getAdRequest();
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(BANNER);
        mAdView.loadAd(mAdRequest);
        adLayout.addView(mAdView);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adLayout.setVisibility(View.GONE);
                Log.e("error", "" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * When any item is selected, the bottom tab replaces the play bar and the title shows the
     * count, e.g. "3 selected". When none is selected, the play bar returns and the title shows
     * the first item's bucket name, which needs a non-empty list.
     */
    public void BottomMenuHandlar(Context context) {

        int selectedCount = list_adapter.getSelectedCount();
        if (selectedCount > 0) {

            tabBottom.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);

        } else {
            tabBottom.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
        }

        if (tabBottom.getVisibility() == View.VISIBLE) {
            text_title.setText(list_adapter.getSelectedCount() + " selected");
        } else {
            text_title.setText(argu_list.get(0).bucket_name);

        }
    }

    /**
     * Removes the MediaStore Files row whose _data column equals the file's path. It tries the
     * canonical path first, which resolves ".." and symbolic links, and uses the absolute path
     * when canonicalization throws.
     */
    public void deleteFiles(final File file) {
        final ContentResolver contentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        // Retry with the absolute path when the canonical path matched no row
        if (contentResolver.delete(uri, "_data=?", new String[]{canonicalPath}) == 0) {
            // A second query only makes sense when the two spellings differ; with identical paths
            // it would match nothing again.
            if (!file.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
            }
        }
    }

    /**
     * Wraps deleteFiles for callers that hold a path string.
     */
    public void deleteSongFromMediaStore(String path) {
        File file = new File(path);
        deleteFiles(file);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * finish() only schedules destruction, so list_adapter is still set when removeSelection runs.
     * onDestroy nulls it later.
     */
    @Override
    public void onBackPressed() {

        finish();

        if (argu_list.size() > 0) {
            list_adapter.removeSelection();
        }
    }

    public void onBottomMenuClickEvent() {


        selectMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If every item is already selected, this clears the selection. Otherwise it
                // selects each item whose view type is 1 and updates the tab and title after each
                // one. For example, with 5 items of type 1 and 2 selected, the loop ends showing
                // "5 selected".
                if (list_adapter.getSelectedCount() == argu_list.size()) {
                    list_adapter.removeSelection();
                } else {
                    for (int i = 0; i < argu_list.size(); i++) {
                        if (argu_list.get(i).getViewType() == 1) {
                            list_adapter.selectView(i, true);
                        }
                        boolean result = list_adapter.getSelectedCount() > 0;
                        if (result && tabBottom.getVisibility() == View.GONE) {
                            tabBottom.setVisibility(View.VISIBLE);
                        } else if (!result && tabBottom.getVisibility() == View.VISIBLE) {
                            tabBottom.setVisibility(View.GONE);
                        }
                        if (tabBottom.getVisibility() == View.VISIBLE) {

                            text_title.setText(list_adapter.getSelectedCount() + " selected");
                        }
                    }
                }


            }
        });

        detailsMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keys of the adapter's sparse array are list positions. They are copied into
                // selected_items so their paths can be looked up in argu_list.
                SparseBooleanArray Sparse_Bool = list_adapter.getSelectedIds();
                int[] selected_items = new int[Sparse_Bool.size()];
                List<MediaItem> paths_list = new ArrayList<MediaItem>();
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < Sparse_Bool.size(); i++) {
                    if (Sparse_Bool.valueAt(i)) {
                        selected_items[i] = Sparse_Bool.keyAt(i);
                        builder.append(Sparse_Bool.keyAt(i) + ":");
                        paths_list.add(argu_list.get(i));
                    }
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");
                ArrayList<Uri> videoUriList = new ArrayList<Uri>();
                for (int j = 0; j < selected_items.length; j++) {

                    String path_video = argu_list.get(selected_items[j]).path;
                    Log.e("path_video", path_video);
                    Uri fileURI = Uri.fromFile(new File(path_video));
                    videoUriList.add(fileURI);
                    Log.e("usi path_video", String.valueOf(fileURI));
                    // The extra is re-put on each pass with the same growing list, so after the
                    // loop it holds every URI.
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUriList);
                }
                startActivity(Intent.createChooser(shareIntent, "black_share Video!"));

                // The selection is cleared as soon as the chooser opens, and the bars are reset to
                // the unselected state.
                list_adapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());

            }
        });


        seleteMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is deleted unless the user confirms with "Yes".
                final AlertDialog.Builder dialog_box = new AlertDialog.Builder(Video_Last_Activity.this);
                dialog_box.setTitle(" Delete ");
                dialog_box.setMessage("Are you sure?");
                dialog_box.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SparseBooleanArray Sparse_Bool = list_adapter.getSelectedIds();
                        int[] selected_items = new int[Sparse_Bool.size()];

                        List<MediaItem> paths_list = new ArrayList<MediaItem>();
                        StringBuilder builder = new StringBuilder();

                        for (int i = 0; i < Sparse_Bool.size(); i++) {
                            if (Sparse_Bool.valueAt(i)) {
                                selected_items[i] = Sparse_Bool.keyAt(i);
                                builder.append(Sparse_Bool.keyAt(i) + ":");
                                paths_list.add(argu_list.get(selected_items[i]));
                                Log.e("selecteditem", String.valueOf(argu_list.get(selected_items[i]).path));

                            }
                        }

                        // Positions are looked up in this copy and items are removed from
                        // argu_list by object, so earlier removals don't shift later lookups. For
                        // example, with [a,b,c,d] and positions 1 and 3, removing b leaves the
                        // copy unchanged and position 3 still gives d.
                        List<MediaItem> list = new ArrayList<MediaItem>();
                        list.addAll(argu_list);
                        for (int k = 0; k < selected_items.length; k++) {
                            MediaItem item = list.get(selected_items[k]);

                            // Only existing regular files get a MediaStore delete. Errors are
                            // ignored, and the item is still dropped from the list.
                            try {

                                File file = new File(list.get(selected_items[k]).path);
                                if (file.exists() && file.isFile()) {
                                    deleteSongFromMediaStore(list.get(selected_items[k]).path);
                                }
                            } catch (Exception e) {

                            }

                            argu_list.remove(item);
                        }

                        // The trimmed list is written back to the group store and the adapter is
                        // redrawn before the tab is hidden.
                        updateGroupList();
                        tabBottom.setVisibility(View.GONE);

                        // If items remain, only the selection is cleared. If the list is now
                        // empty, the selected ids are cleared, the fragment back stack is popped
                        // and the title comes from the copy, because argu_list has no first item.
                        if (!(argu_list.size() <= 0)) {
                            list_adapter.removeSelection();
                        } else {
                            list_adapter.getSelectedIds().clear();
                            getFragmentManager().popBackStack();
                            text_title.setText(list.get(0).bucket_name);

                        }
                    }
                });
                dialog_box.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the dialog and leaves the selection untouched.
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = dialog_box.create();
                alertDialog.show();


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_video_activity);


        // An empty VM policy turns off StrictMode VM checks, including the file-URI exposure check
        // that the share action would otherwise trip.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        context = getApplicationContext();

        // The toolbar must come before initViews, because initViews ends in BottomMenuHandlar,
        // which writes to text_title.
        setToolbarData1(true);
        initViews();

        if (AdManager.isInternetOn(this)) {
            loadBannerAd();
        }
    }

    /**
     * Clearing the static adapter lets go of this screen. argu_list stays static and outlives it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        list_adapter = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the custom toolbar as the action bar, hides its search icon and field, and suppresses
     * the default title, since text_title shows it instead. With isBack true the back arrow is
     * shown; otherwise the home affordance is hidden entirely.
     */
    public void setToolbarData1(boolean isBack) {

        toolbar2 = findViewById(R.id.tool_tb);
        text_title = toolbar2.findViewById(R.id.title_tv);


        setSupportActionBar(toolbar2);
        toolbar2.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.other));

        view_serch = toolbar2.findViewById(R.id.image_serch);
        box_serch = toolbar2.findViewById(R.id.auto_serch_view);


        view_serch.setVisibility(View.GONE);
        box_serch.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_w);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (isBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }


    }

    /**
     * Opens the player at a given position with type "folder". The group is passed as a string, as
     * on the play-bar path, and the caller's extras are merged in. It uses the same request code,
     * 200.
     */
    public void startAct(int pos, int group, Bundle bundle) {

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("group", String.valueOf(group));
        intent.putExtra("type", "folder");
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    /**
     * Hands the current argu_list to the group at groupPos so the group store matches the list
     * after a delete, then refreshes the adapter.
     */
    private void updateGroupList() {
        GroupStore.groups.get(Integer.parseInt(groupPos)).setList_path(argu_list);
        list_adapter.notifyDataSetChanged();
    }

}
