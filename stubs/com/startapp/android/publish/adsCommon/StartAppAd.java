// Stand-in for the StartApp SDK's StartAppAd: never has an ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd implements Ad {

    public StartAppAd(Context context) {
    }

    /** Tells the listener at once that nothing was shown. */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }

    /**
     * This shows nothing, where the SDK shows an ad.
     */
    public static void showAd(Context context) {
    }
}
