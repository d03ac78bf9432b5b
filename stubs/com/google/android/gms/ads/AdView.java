// Stand-in for the Google Mobile Ads SDK's AdView: an empty view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final int ERROR_NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure to whichever listener is set when the posted task runs. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, whose loadAd throws when the ad size or ad unit id is unset, this stub
        // keeps neither and still loads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }
}
