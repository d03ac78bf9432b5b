/*
 * Checks AdManager's connectivity test and its no-internet dialog, and checks that
 * interstitial_display runs its callback once whether or not an ad was loaded first.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void internetFollowsTheNetworkAndAlertShowsTheNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the plain activity an AppCompat theme before alert builds its dialog from it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Robolectric starts with a connected network, so this holds before any change.
        assertTrue(AdManager.isInternetOn(activity));
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi-only device has no mobile network.
        shadowOf(manager).setNetworkInfo(0, null);
        // Type 1 is Wi-Fi, and connected Wi-Fi alone is enough for true.
        shadowOf(manager).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                1, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdManager.isInternetOn(activity));
        // Types 0 and 1, mobile and Wi-Fi, are both set to disconnected.
        for (int type = 0; type <= 1; type++) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(AdManager.isInternetOn(activity));
        AdManager.getInstance().alert(activity);
        String shown = AppFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains("No Internet Connection"));
        assertTrue(shown.contains("Please turn it on"));
    }

    @Test
    public void interstitialDisplayRunsTheCallbackOnceAtOnceWhenNoAdShows() {
        // A one-element array lets the lambdas count their calls.
        int[] calls = {0};
        AdManager ads = new AdManager();
        // Nothing is loaded yet, so the callback has already run when display returns.
        ads.interstitial_display(AppFixture.app(), () -> calls[0]++);
        assertEquals(1, calls[0]);
        ads.load_interstitial_ad(AppFixture.app());
        ads.interstitial_display(AppFixture.app(), () -> calls[0]++);
        // After a load the callback may be posted, so the main looper runs before counting; the
        // count rises by exactly one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);
    }
}
