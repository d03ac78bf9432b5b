/*
 * Settings screen that shows two on/off options and a resume option, all kept as strings through
 * PrefsHelper, and places StartApp full-screen and native ads on the page. onCreate shows the ad,
 * asks for one native ad, then runs init and click in that order, because click adds listeners to
 * views that init looks up. Each toggle reads the stored string and writes the opposite, then sets
 * its checkbox to match, so the checkbox and its row act as one control. Going back returns
 * RESULT_OK with resultChanged to the caller.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import unnamed.DialogButton;
import unnamed.OptionsDialog;
import unnamed.PrefsHelper;

public class Seting_Actitvity extends ToolbarActivity {

    RelativeLayout playLastLayout, folderLayout, resumeLayout;
    CheckBox lastPlayedCheckBox, folderCheckBox;
    boolean resultChanged = false;
    /**
     * Created with the activity as its context; it holds no ads until loadAd in onCreate finishes
     * and nativeAdListener runs.
     */
    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until a native ad arrives, so freeAppClick does nothing before then.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView nativeAdImage = null;
    private TextView nativeAdText = null;


    /**
     * Must run after init, or the view fields it uses are still null.
     */
    public void click() {
        lastPlayedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the stored string, not the checkbox's current state: "1"
                // becomes "0" and unchecked, and any other value becomes "1" and checked.
                if (PrefsHelper.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    lastPlayedCheckBox.setChecked(false);
                    PrefsHelper.saveSettings(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayedCheckBox.setChecked(true);
                    PrefsHelper.saveSettings(getApplicationContext(), "last_played", "1");
                }

            }
        });

        // The row repeats the checkbox logic, so tapping anywhere on it switches the same setting.
        playLastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    lastPlayedCheckBox.setChecked(false);
                    PrefsHelper.saveSettings(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayedCheckBox.setChecked(true);
                    PrefsHelper.saveSettings(getApplicationContext(), "last_played", "1");
                }
            }
        });

        // The folder checkbox is shown checked while "auto_rotated1" is "0"
        folderCheckBox.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // A click flips the stored value and the checkbox together: "1" is saved as "0"
                // and shown checked, and any other value is saved as "1" and shown unchecked.
                if (PrefsHelper.getSettings(getApplicationContext(), "auto_rotated1").equals("1")) {
                    folderCheckBox.setChecked(true);
                    PrefsHelper.saveSettings(getApplicationContext(), "auto_rotated1", "0");
                } else {
                    folderCheckBox.setChecked(false);
                    PrefsHelper.saveSettings(getApplicationContext(), "auto_rotated1", "1");
                }

            }
        });

        folderLayout.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The same inverted toggle as folderCheckBox, so tapping the row works like
                // tapping the box.
                if (PrefsHelper.getSettings(getApplicationContext(), "auto_rotated1").equals("1")) {
                    folderCheckBox.setChecked(true);
                    PrefsHelper.saveSettings(getApplicationContext(), "auto_rotated1", "0");
                } else {
                    folderCheckBox.setChecked(false);
                    PrefsHelper.saveSettings(getApplicationContext(), "auto_rotated1", "1");
                }
            }
        });

        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, so it always opens with the index saved
                // most recently.
                OptionsDialog.Builder builder = new OptionsDialog.Builder(Seting_Actitvity.this);
                builder.setTitle("Resume");
                builder.setItems(R.array.resume);
                builder.setButtonCallback(new OptionsDialog.ButtonCallback() {
                    @Override
                    public void onClick(OptionsDialog dialog, DialogButton which) {
                        // The button only closes the dialog, because the choice is already saved
                        // in onSelection.
                        dialog.dismiss();
                    }
                });
                // The stored value is an index into R.array.resume, 0 until a choice is saved.
                builder.setSingleChoice(PrefsHelper.getLocation(getApplicationContext(), "show_resume1"), new OptionsDialog.SingleChoiceCallback() {
                    @Override
                    public boolean onSelection(OptionsDialog dialog, View itemView, int which, CharSequence text) {
                        // The chosen index is saved as a string so getLocation above can read it
                        // back.
                        PrefsHelper.saveSettings(getApplicationContext(), "show_resume1", String.valueOf(which));
                        return true;
                    }
                });
                builder.show();
            }
        });
    }

    public void freeAppClick(View view) {
        // Sends a click only once onReceiveAd has stored an ad.
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    public void init() {
        // Setting the status bar colour needs API 21, and it only takes effect with the system-bar
        // background flag on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        playLastLayout = findViewById(R.id.rl_play_last);
        folderLayout = findViewById(R.id.rl_folder);
        lastPlayedCheckBox = findViewById(R.id.last_chek_box);
        folderCheckBox = findViewById(R.id.folder_chk);
        resumeLayout = findViewById(R.id.rl_resume);
        // Only "0" shows the box unchecked, so any other stored value is shown as on.
        if (PrefsHelper.getSettings(getApplicationContext(), "last_played").equals("0")) {
            lastPlayedCheckBox.setChecked(false);
        } else {
            lastPlayedCheckBox.setChecked(true);
        }
        // This option is reversed: "0" shows the box checked.
        if (PrefsHelper.getSettings(getApplicationContext(), "auto_rotated1").equals("0")) {
            folderCheckBox.setChecked(true);
        } else {
            folderCheckBox.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("a", resultChanged);
        // Extra "a" carries resultChanged to the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onFailedToReceiveAd(Ad ad) {
            if (Seting_Actitvity.this.nativeAdText != null) {
                Seting_Actitvity.this.nativeAdText.setText("Error while loading Native Ad");
            }
        }

        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = Seting_Actitvity.this.nativeAd.getNativeAds();
            // Only the first ad is used, in line with setAdsNumber(1); if the list is empty,
            // nativeAdDetails keeps its previous value.
            if (ads.size() > 0) {
                Seting_Actitvity.this.nativeAdDetails = ads.get(0);
            }
            if (Seting_Actitvity.this.nativeAdDetails != null) {
                // The impression is reported even when the image or text view is missing from the
                // layout.
                Seting_Actitvity.this.nativeAdDetails.sendImpression(Seting_Actitvity.this);
                // The views are filled only when both are present, so a layout that lacks either
                // one skips this step.
                if (!(Seting_Actitvity.this.nativeAdImage == null || Seting_Actitvity.this.nativeAdText == null)) {
                    Seting_Actitvity.this.nativeAdImage.setEnabled(true);
                    Seting_Actitvity.this.nativeAdText.setEnabled(true);
                    Seting_Actitvity.this.nativeAdImage.setImageBitmap(Seting_Actitvity.this.nativeAdDetails.getImageBitmap());
                    Seting_Actitvity.this.nativeAdText.setText(Seting_Actitvity.this.nativeAdDetails.getTitle());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        StartAppAd.showAd(this);
        this.nativeAdImage = findViewById(R.id.free_image_app);
        this.nativeAdText = findViewById(R.id.free_image_text);
        // A placeholder label is shown until onReceiveAd sets the ad title or onFailedToReceiveAd
        // sets the error text.
        if (this.nativeAdText != null) {
            this.nativeAdText.setText("Loading Native Ad...");
        }
        // Asks for one ad whose 150x150 image is downloaded along with it; the result arrives
        // through nativeAdListener.
        this.nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), this.nativeAdListener);
        if (AdManager.isInternetOn(this)) {
            StartAppAd.showAd(this);
        }
        setToolbarData1(R.string.settting_title, true);
        // init runs before click because click needs the views and checkbox states that init sets
        // up.
        init();
        click();
    }
}
