// Stand-in for the Facebook Audience Network SDK's AdView: an empty view that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * The placement id and size are dropped here, while the SDK's view uses them to request and
     * size its banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Nothing to load and no listener to tell. */
    public void loadAd() {
    }
}
