// Stand-in for the StartApp SDK's permission helper (shrunk name com.startapp.common.a.c).
package com.startapp.common.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class c {

    /** Whether this process or its caller holds the permission. */
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
