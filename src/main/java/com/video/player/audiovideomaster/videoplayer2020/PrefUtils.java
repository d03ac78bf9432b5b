/*
 * Reads and writes string settings in one private SharedPreferences file, mainly ad identifiers
 * plus app update data. Every call reopens the file by name through getPreferences, so callers
 * keep no instance. setString writes synchronously, so a later getString sees the new value, and
 * getString returns the caller's default when the key was never set.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    /**
     * Key names under which values are stored. AdManager reads MOBILE_APP_AD and INTERSTITIAL, so
     * the values must be written before load_interstitial_ad runs, or it gets empty strings.
     */
    public final static String APP_IS_ACTIVE = "APP_IS_ACTIVE";
    public final static String MOBILE_APP_AD = "MOBILE_APP_AD";
    public final static String START_APP_SID = "START_APP_SID";
    public final static String UNITY_GAME_ID = "UNITY_GAME_ID";
    public final static String BANNER = "BANNER";
    public final static String INTERSTITIAL = "INTERSTITIAL";
    public final static String NATIVE_AD = "NATIVE_AD";
    public final static String FACEBK_AD_INTERSTITIAL = "FACEBK_AD_INTERSTITIAL";
    public final static String FACEBK_AD_INTERSTITIAL1 = "FACEBK_AD_INTERSTITIAL1";
    public final static String FACEBK_A_BANNER_AD = "FACEBK_A_BANNER_AD";
    public final static String APP_NEW_PAKAGE="APP_NEW_PAKAGE";
    public final static String APP_UPDATE_MASSAGE="APP_UPDATE_MASSAGE";

    /**
     * Every key above lives in the single file PREF_PROFILE.
     */
    public final static int MODE = Context.MODE_PRIVATE;
    public final static String PREF_NAME = "PREF_PROFILE";
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static String getString(Context context,String key,String value) {
        return getPreferences(context).getString(key, value);
    }
    public static void setString(Context context,String key,String value) {
        // commit blocks the calling thread until the change is written and returns a success flag,
        // which is dropped here.
        getEditor(context).putString(key, value).commit();
    }

}
