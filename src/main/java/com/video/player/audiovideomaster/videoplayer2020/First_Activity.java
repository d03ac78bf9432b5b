/*
 * Entry screen of the video player. On create it starts the StartApp and Unity Ads SDKs with ids
 * read from prefs, shows a StartApp ad, loads a native ad when online, and shows the privacy
 * dialog. It also shows a non-cancelable update dialog when APP_IS_ACTIVE is "0". The start button
 * plays the Unity placement when it is ready and otherwise opens Main_Activity; the Unity finish
 * callback also opens Main_Activity, so both routes end there. Back opens a rate dialog. A single
 * field holds the native ad so that a replacement or onDestroy can release it.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;

import unnamed.DialogAnimation;
import unnamed.PrivacyPolicyDialog;
import unnamed.RateDialog;

public class First_Activity extends AppCompatActivity {
    /**
     * Placement used by the start button; isReady and show both take this id.
     */
    public static final String UnityPlacementID = "video";
    /**
     * Holds the native ad now on screen; each new ad destroys the previous one, and onDestroy
     * destroys the last.
     */
    private UnifiedNativeAd loadedNativeAd;

    // Unity
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            logEvent("Ready", placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            DeviceLog.debug("onUnityAdsStart: " + placementId);
            logEvent("Start", placementId);
        }

        /**
         * Runs for every finish state, skipped and errored included, so once the ad closes the
         * start button leads on to Main_Activity.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + result);
            logEvent("Finish", placementId + " " + result);
            Intent itemIntent = new Intent(First_Activity.this, Main_Activity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing Main_Activity in the
            // task.
            itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(itemIntent);

        }

        /**
         * An error does not move on to Main_Activity: the user stays here, and the next tap goes
         * straight there only if isReady is false.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            logEvent("Error", error + " " + message);

        }

        private void logEvent(String event, String message) {
        }
    }

    /**
     * Back does not close the screen directly; it opens the rate dialog, and that dialog's Exit
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Rate_Dialog();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised with the id stored under START_APP_SID before showAd below uses it.
        StartAppSDK.init(this, PrefUtils.getString(this, "START_APP_SID", ""), true);
        setContentView(R.layout.first_activity);

        StartAppAd.showAd(this);
        // The native ad request is skipped when AdManager reports no connection, and nothing in
        // this activity retries it later.
        if (AdManager.isInternetOn(this)) {
            LoadUnifiedNativeAd(this);
        }
        // Only a stored value of "0" shows the update dialog; any other value, the empty default
        // included, skips it.
        if (PrefUtils.getString(this, "APP_IS_ACTIVE", "").equals("0")) {
            showUpdateDialog();
        }

        // Requested on every create; whether it appears is left to PrivacyPolicyDialog. Cancelling
        // it finishes this activity.
        showPrivacyDialog();
        // The listener is registered here, before the start button can be tapped; the final false
        // turns test mode off.
        UnityAds.initialize(this, PrefUtils.getString(getApplicationContext(), "UNITY_GAME_ID", ""), new UnityAdsListener(), false);

        ImageView start_btn = findViewById(R.id.start_btn);

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Unity ad ready the user goes straight to Main_Activity; otherwise
                // navigation waits for onUnityAdsFinish.
                if (UnityAds.isReady(UnityPlacementID)) {
                    UnityAds.show(First_Activity.this, UnityPlacementID);
                }
                else {
                    Intent itemIntent = new Intent(First_Activity.this, Main_Activity.class);
                    itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(itemIntent);

                }
            }
        });

        ImageView terms = findViewById(R.id.privacy_img);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse("https://policy.example/home");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
        });

        ImageView share = findViewById(R.id.share_imag);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The chooser offers every app that accepts plain text; any exception here is
                    // caught and dropped, and the screen stays as it was.
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    // Message body: the app title, a recommendation line and the store link built
                    // from the package name, separated by blank lines.
                    String sAux="\nHD Video Player \n";
                    sAux=sAux+"Let me recommend you this apps To ur friend & family\n\n";
                    sAux=sAux+"https://play.google.com/store/apps/details?id="+"com.video.player.audiovideomaster.videoplayer2020"+"\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch(Exception e) {
                }
            }
        });

    }


    /**
     * Builds an AdLoader for the unit id stored under NATIVE_AD, with video ads starting muted,
     * and sends one request. The loaded callback replaces the contents of ad_native_layout in the
     * given activity; a failure is only logged.
     */
    public void LoadUnifiedNativeAd(final Activity activity) {
        String ad_id =PrefUtils.getString(this,"NATIVE_AD","");

        AdLoader.Builder builder = new AdLoader.Builder(activity, ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // An ad that arrives after onDestroy is released at once, as onDestroy would.
                if (isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroys the previous ad before its reference is dropped, so only one ad is held
                // at a time.
                if (loadedNativeAd != null) {
                    loadedNativeAd.destroy();
                }
                loadedNativeAd = nativeAd;

                FrameLayout unif_nati_lay = activity.findViewById(R.id.ad_native_layout);

                // Inflated without a parent, so the root's layout_ attributes are ignored and
                // addView gives the view default layout params.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unify_native_ad, null);
                // The view is filled before it is attached, and the old ad view is removed first,
                // so the layout holds one ad view at a time.
                populateNativeAdView(nativeAd, adView);
                unif_nati_lay.removeAllViews();
                unif_nati_lay.addView(adView);
            }
        });

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();

        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        videoBuilder.setStartMuted(true);
        optionsBuilder.setVideoOptions(videoBuilder.build());

        builder.withNativeAdOptions(optionsBuilder.build());

        // Failures are logged with no retry, so ad_native_layout keeps its current content.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset view of unify_native_ad to the ad and fills it. A missing text asset leaves
     * its view INVISIBLE, so it still takes up space; a missing icon is set to GONE and frees its
     * space. setNativeAd comes last, after every asset view is registered.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adview) {
        MediaView mediaView = adview.findViewById(R.id.media_view_ad);
        adview.setMediaView(mediaView);


        // Registering each child tells the ad view which asset it shows; the getters below return
        // these same views.
        adview.setHeadlineView(adview.findViewById(R.id.head_line_ad));
        adview.setBodyView(adview.findViewById(R.id.body_ads));
        adview.setCallToActionView(adview.findViewById(R.id.action_call_ad));
        adview.setIconView(adview.findViewById(R.id.app_ad_icon));
        adview.setPriceView(adview.findViewById(R.id.gift_ad));
        adview.setStarRatingView(adview.findViewById(R.id.star_ads));
        adview.setStoreView(adview.findViewById(R.id.store_ad));
        adview.setAdvertiserView(adview.findViewById(R.id.adver_ad));

        ((TextView) adview.getHeadlineView()).setText(nativeAd.getHeadline());

        // Each optional asset follows one pattern: when it is null the view is hidden, otherwise
        // the view is made visible and filled.
        if (nativeAd.getBody() == null) {
            adview.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adview.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adview.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adview.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adview.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adview.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Unlike the text assets, a missing icon uses GONE, so the surrounding layout closes the
        // gap.
        if (nativeAd.getIcon() == null) {
            adview.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adview.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adview.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adview.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adview.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adview.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adview.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adview.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adview.getStoreView()).setText(nativeAd.getStore());
        }

        // The Double rating is narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adview.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adview.getStarRatingView()).setRating(
                    nativeAd.getStarRating().floatValue());
            adview.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adview.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adview.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adview.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Links the ad to the view and to its registered asset views.
        adview.setNativeAd(nativeAd);

    }


    /**
     * Releases the last native ad; an ad that loads later is destroyed in the load callback,
     * because isDestroyed is then true.
     */
    @Override
    protected void onDestroy() {
        if (loadedNativeAd != null) {
            loadedNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the policy dialog from fixed lines of text; cancelling finishes the activity, while
     * accepting does nothing further.
     */
    private void showPrivacyDialog() {
        PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(
                this,
                "https://policy.example/home",
                "https://policy.example/home");

        privacyDialog.setListener(new PrivacyPolicyDialog.Listener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onAccept(boolean isFirstTime) {
            }
        });

        privacyDialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit," +
                " download or upgrade any application, your personal information like" +
                " your first name and last name, physical addresses, telephone numbers, " +
                "fax numbers and information stored within your device. We will not collect or" +
                " store your Personal Information and we will not use, transfer or disclose your Personal" +
                " Information, excepting the personal information that you submit to us when you create a " +
                "user account, send an error report or participate in online surveys and other activities. " +
                "In the following circumstances, we may disclose your personal information according to your wish" +
                " or regulations by law:");
        privacyDialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help " +
                "you understand how demoapps deals with the personal identifiable information ('PII') you may occasionally" +
                " provide to us via Internet (the'Google Play'Platform)");
        privacyDialog.addPolicyLine("1. Your prior permission.");
        privacyDialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        privacyDialog.addPolicyLine("3. By requests from public and governmental authorities.");

        privacyDialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads\n" +
                "\n" +
                "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…)." +
                " In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                "\n" +
                "We promote third parties games, apps and services in different types of ways. That might include cross promoting " +
                "of third parties games or demoapps while you are using a different games or apps of ours.\n" +
                "\n" +
                "We display ads to cross promote apps and games of third parties.\n" +
                "\n" +
                "We do not gather or black_share any of your personal identification information to display ads.");
        privacyDialog.addPolicyLine("Privacy Policy Changes.");
        privacyDialog.addPolicyLine("Our Privacy Policy may change from time_format to time_format, we will post any privacy policy changes on this page," +
                " so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

        privacyDialog.setTextColor(Color.parseColor("#222222"));
        privacyDialog.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        privacyDialog.setTitle("Terms of Service");
        privacyDialog.setTermsText("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.");

        privacyDialog.show();
    }


    /**
     * Rate opens the store page for this app's own package, taken from getPackageName, without
     * finishing; Exit finishes the activity, which is how Back leaves this screen.
     */
    public void Rate_Dialog() {

        RateDialog rDialog = RateDialog.create(this);

        rDialog.setTitle("Rate Us");
        rDialog.setTitleColor("#FFFFFF");
        rDialog.setBackgroundColor("#11000000");
        rDialog.setMessage("If you enjoy HD Video Player, whould you mindrating us on the playstore ?");
        rDialog.setMessageColor("#FFFFFFFF");
        rDialog.setButtonColor("#FF0000");
        rDialog.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        rDialog.setAnimationDuration(700);
        rDialog.setAnimation(DialogAnimation.Fadein);
        rDialog.setPositiveText("Rate");
        rDialog.setNegativeText("Exit");

        rDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the web store URL rather than a market: URI, so any app that handles web
                // links can open it.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });
        rDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rDialog.show();
    }

    /**
     * The store target and the message come from prefs. Update opens the store, or its web page
     * when no store app is there, dismisses the dialog and finishes this activity.
     */
    private void showUpdateDialog() {

        // The pref keys are used as spelled. Empty defaults give a dialog with no title and a
        // store link with no package id.
        String pkg = PrefUtils.getString(getApplicationContext(), "APP_NEW_PAKAGE", "");
        String msg = PrefUtils.getString(getApplicationContext(), "APP_UPDATE_MASSAGE", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Both URIs carry the same package id, so either route reaches the same
                    // listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                dialogInterface.dismiss();
                // Finishing removes this screen, so returning from the store does not bring this
                // dialog back on this instance.
                finish();
            }
        });

        // Not cancelable and with no negative button, so Back and outside taps cannot dismiss it;
        // Update is the only way out.
        builder.setCancelable(false);
        builder.show();
    }
}
