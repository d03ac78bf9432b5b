// Stand-in for the Unity Ads SDK's UnityAds: never ready.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    /** Keeps nothing, so the listener is never called. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /**
     * This does nothing, where the SDK plays the placement's ad.
     */
    public static void show(Activity activity, String placementId) {
    }

    /** The app names no constant. */
    public enum FinishState {
    }

    /** The app names no constant. */
    public enum UnityAdsError {
    }
}
