package com.pelrotor.android.util;

import android.content.Context;

public final class PermissionUtils {
   /**
    * NetworkDetails uses this check before it touches the ConnectivityManager.
    */
   public static final boolean hasPermission(Context context, String permission) {
      return com.startapp.common.a.c.a(context, permission);
   }
}
