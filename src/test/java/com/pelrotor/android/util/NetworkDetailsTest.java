/*
 * Checks how NetworkDetails names the active network: by type name for Wi-Fi, by subtype name for
 * mobile, and as empty text when no network is active or the network-state permission is missing.
 */
package com.pelrotor.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a connected network, makes it the active one and grants the permission, so each test
     * changes only what it checks.
     */
    private void setActive(int type, int subtype, String typeName, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, true);
        // newInstance takes no names, so they are written straight into NetworkInfo's fields.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf(ConnectivityUtils.getConnectivityManager(app)).setActiveNetworkInfo(info);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @Test
    public void wifiIsNamedByType() {
        setActive(ConnectivityManager.TYPE_WIFI, 0, "WIFI", "");
        assertEquals("WIFI", new NetworkDetails(app).getNetworkName());
    }

    @Test
    public void mobileIsNamedBySubtype() {
        setActive(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "MOBILE", "LTE");
        assertEquals("LTE", new NetworkDetails(app).getNetworkName());
    }

    @Test
    public void noNetworkOrNoPermissionHasNoName() {
        // Permission granted, but no active network.
        shadowOf(ConnectivityUtils.getConnectivityManager(app)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("", new NetworkDetails(app).getNetworkName());

        setActive(ConnectivityManager.TYPE_WIFI, 0, "WIFI", "");
        // The network stays active, so the denied permission is the only difference from the Wi-Fi
        // case.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("", new NetworkDetails(app).getNetworkName());
    }
}
