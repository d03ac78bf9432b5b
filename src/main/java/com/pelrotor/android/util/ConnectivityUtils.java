/*
 * Static helper that fetches the connectivity system service from a context and casts it to
 * ConnectivityManager; it keeps no state.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.net.ConnectivityManager;

// Access to the connectivity system service.
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
