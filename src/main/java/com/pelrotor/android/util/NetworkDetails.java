/*
 * Takes a single snapshot of the active network in the constructor and stores it in final fields:
 * whether it is connected, whether it is Wi-Fi or mobile, and a display name. Without
 * ACCESS_NETWORK_STATE the snapshot counts as no network, so connected, wifi and mobile are all
 * false and the name is empty.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkDetails {
   private final Context context;
   private final NetworkInfo networkInfo;
   private final boolean connected;
   private final boolean wifi;
   private final boolean mobile;
   /**
    * The subtype name for mobile, the type name for Wi-Fi, and empty otherwise or when that name
    * is null.
    */
   private final String networkName;

   public final String getNetworkName() {
      return this.networkName;
   }

   public NetworkDetails(Context context) {
      this.context = context;
      NetworkInfo activeInfo;
      if(PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE")) {
         activeInfo = ConnectivityUtils.getConnectivityManager(this.context).getActiveNetworkInfo();
      } else {
         activeInfo = null;
      }

      this.networkInfo = activeInfo;
      NetworkInfo info = this.networkInfo;
      boolean isConnected;
      if(info != null) {
         isConnected = info.isConnected();
      } else {
         isConnected = false;
      }

      this.connected = isConnected;
      // Wi-Fi and mobile both require a connected network, so a network that is present but not
      // connected counts as neither.
      this.wifi = info != null && this.connected && info.getType() == ConnectivityManager.TYPE_WIFI;
      this.mobile = info != null && this.connected && info.getType() == ConnectivityManager.TYPE_MOBILE;

      String name = "";
      if(this.mobile) {
         if(info != null) {
            String subtypeName = info.getSubtypeName();
            if(subtypeName != null) {
               name = subtypeName;
            }
         }
      } else if(this.wifi) {
         if(info != null) {
            String typeName = info.getTypeName();
            if(typeName != null) {
               name = typeName;
            }
         }
      }

      this.networkName = name;
   }
}
