/*
 * Static helper that fetches the window system service from a context and casts it to
 * WindowManager; it keeps no state.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.view.WindowManager;

// Access to the window system service.
public final class WindowUtils {
    private WindowUtils() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
