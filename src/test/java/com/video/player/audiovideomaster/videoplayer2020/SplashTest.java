/*
 * Drives the splash activity the way a launcher would and checks what it leaves in preferences.
 * Each test points the backend at some JSON through AppFixture.backend, runs the splash until it
 * has started First_Activity and finished, then reads the keys back with PrefUtils.getString. KEYS
 * pairs each preference key with the backend field whose text should be stored under it, and both
 * tests walk that same table.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Twelve pairs of preference key and backend field name. The first test expects each field's
     * text under its key, and the second expects every key to be absent.
     */
    private static final String[][] KEYS = {
            {"BANNER", "Admob_Ads_Banner_ID"}, {"INTERSTITIAL", "Admob_Ads_Interstitial_ID"},
            {"NATIVE_AD", "Admob_Ads_Native_ID"}, {"START_APP_SID", "StartApp_AdsID"},
            {"FACEBK_A_BANNER_AD", "Facebook_Ads_Banner_ID"}, {"FACEBK_AD_INTERSTITIAL", "Facebook_Ads_Interstitial_ID"},
            {"FACEBK_AD_INTERSTITIAL1", "Facebook_Ads_Interstitial_ID1"}, {"MOBILE_APP_AD", "Admob_Ads_Appli_ID"},
            {"UNITY_GAME_ID", "Unity_Game_ID"}, {"APP_IS_ACTIVE", "is_Active"},
            {"APP_NEW_PAKAGE", "new_app_pkg"}, {"APP_UPDATE_MASSAGE", "update_app_msg"}};

    /**
     * Launches the splash as the launcher would and waits until it has opened the next screen.
     */
    private Welcome_Activity runSplash() {
        // The intent is resolved from the manifest's launcher entry, so the next assertion fails
        // if that entry stops pointing at Welcome_Activity.
        Intent launch = AppFixture.app().getPackageManager().getLaunchIntentForPackage(AppFixture.app().getPackageName());
        assertEquals(Welcome_Activity.class.getName(), launch.getComponent().getClassName());
        Welcome_Activity splash = Robolectric.buildActivity(Welcome_Activity.class, launch).setup().get();
        // Advances the paused main looper by 1100 ms of fake time, which fires anything posted
        // with a delay up to that length. waitFor then polls until a next activity has actually
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppFixture.waitFor(() -> shadowOf(AppFixture.app()).peekNextStartedActivity() != null);
        // nextStarted consumes that intent, so the next run of the splash starts from an empty
        // queue of started activities.
        AppFixture.nextStarted(First_Activity.class);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void storesTheTwelveSettingsThenOpensTheStartScreen() throws Exception {
        String apps = new String(Files.readAllBytes(Paths.get("stubs/backend/apps.json")), "UTF-8");
        AppFixture.backend(apps);
        Welcome_Activity splash = runSplash();
        // The expected values are read from the same file the backend serves, under the
        // YOUR_APP_API_ID entry.
        JsonObject settings = JsonParser.parseString(apps).getAsJsonObject().getAsJsonObject("YOUR_APP_API_ID");
        for (String[] key : KEYS) {
            // The preference key is the assertion message, so a failure names the setting that
            // differs.
            assertEquals(key[0], settings.get(key[1]).getAsString(), PrefUtils.getString(splash, key[0], null));
        }
    }

    @Test
    public void anUnknownAppAMissingKeyOrNoNetworkStoreNothing() throws Exception {
        // Three runs with no reset between them. First, an empty app list makes the backend answer
        // 404. Next comes an entry with only one of the twelve fields. Last, the network is
        // reported down. Any write from the first two runs would still be in preferences at the
        // final check.
        AppFixture.backend("{}");
        runSplash();
        // Even the one field that is present must not be stored, because BANNER is among the keys
        // checked for null below.
        AppFixture.backend("{\"YOUR_APP_API_ID\": {\"Admob_Ads_Banner_ID\": \"b\"}}");
        runSplash();
        ConnectivityManager manager = (ConnectivityManager) AppFixture.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types. Both are marked
        // disconnected, so the splash sees no usable network.
        for (int type = 0; type <= 1; type++) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        runSplash();
        for (String[] key : KEYS) {
            assertNull(key[0], PrefUtils.getString(AppFixture.app(), key[0], null));
        }
    }
}
