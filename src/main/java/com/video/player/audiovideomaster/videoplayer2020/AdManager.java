/*
 * Holds one shared interstitial ad and lets the caller continue once the ad flow ends.
 * load_interstitial_ad must run first: it initializes the ads SDK with the app id and ad unit id
 * read through PrefUtils, creates the ad and starts loading it. interstitial_display then stores
 * the caller's AdCallback. If the ad is ready it is shown, and the callback runs from onAdClosed,
 * which also starts loading the next ad; otherwise the callback runs at once. isInternetOn and
 * alert are separate helpers for checking connectivity and telling the user it is off.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {
    /**
     * Null until load_interstitial_ad runs; interstitial_display treats null as having no ad and
     * just runs the callback.
     */
    public InterstitialAd ad_inter;
    AdRequest adRequest;
    /**
     * Pending continuation for the current display call. Every path that runs it sets it back to
     * null, so a stored callback fires once, from either interstitial_display or onAdClosed.
     */
    AdCallback callback;
    private static AdManager instance;

    /**
     * Created lazily on first call, and every later call returns the same object, so all callers
     * of getInstance share the ad, its request and the pending callback.
     */
    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * The result is true only when the mobile or the Wi-Fi network is CONNECTED or CONNECTING.
     * Every other state returns false, whichever branch is taken. A device without one of the two radios has no state for it.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
        android.net.NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() : null;

        if (mobile == android.net.NetworkInfo.State.CONNECTED || mobile == android.net.NetworkInfo.State.CONNECTING || wifi == android.net.NetworkInfo.State.CONNECTING || wifi == android.net.NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobile == android.net.NetworkInfo.State.DISCONNECTED || wifi == android.net.NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps do not close it and only OK
     * dismisses it; it does not change any network setting.
     */
    public void alert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(false);
        builder.setMessage("It looks like your Internet connection is off. Please turn it on and try again");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // Shows the interstitial when it is ready; otherwise the callback runs right away
    public void interstitial_display(Context context, AdCallback callback) {
        this.callback = callback;
        if (ad_inter != null) {
            if (ad_inter.isLoaded()) {
                ad_inter.show();
            } else {
                // Reached when the ad is neither loaded nor loading, as after a failed load. The
                // request is restarted with the stored adRequest, but the caller does not wait for
                // it: the callback runs now and the new ad can serve a later call.
                if (!ad_inter.isLoading()) {
                    ad_inter.loadAd(adRequest);
                    if (this.callback != null) {
                        this.callback.callbackCall();
                        this.callback = null;
                    }
                } else {
                    if (this.callback != null) {
                        this.callback.callbackCall();
                        this.callback = null;
                    }
                }
            }
        } else {
            if (this.callback != null) {
                this.callback.callbackCall();
                this.callback = null;
            }
        }
    }

    public void load_interstitial_ad(Context context) {
        // Both ids default to an empty string when PrefUtils has no value stored under the key.
        MobileAds.initialize(context, PrefUtils.getString(context,PrefUtils.MOBILE_APP_AD,""));
        ad_inter = new InterstitialAd(context);
        ad_inter.setAdUnitId(PrefUtils.getString(context,PrefUtils.INTERSTITIAL,""));
        adRequest = new AdRequest.Builder().build();
        ad_inter.loadAd(adRequest);
        ad_inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Running the callback here, not in interstitial_display, makes the caller's next
                // step wait until the user closes the ad.
                if (callback != null) {
                    callback.callbackCall();
                    callback = null;
                }
                // Load the next ad once this one is closed
                ad_inter.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Single continuation hook, run either at once when no ad can be shown or after the shown ad
     * is closed.
     */
    public interface AdCallback {
        public void callbackCall();
    }
}
