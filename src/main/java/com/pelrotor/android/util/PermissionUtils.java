/*
 * Tells whether the calling process, or this app itself, holds the given permission.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
   public static final boolean hasPermission(Context context, String permission) {
      return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
   }
}
