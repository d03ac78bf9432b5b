// Stand-in for the Unity Ads SDK's DeviceLog: writes to logcat.
package com.unity3d.services.core.log;

import android.util.Log;

public final class DeviceLog {

    private static final String TAG = "UnityAds";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
