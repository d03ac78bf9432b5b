/*
 * Runs a splash screen that leads to First_Activity after a delay, first fetching ad settings when
 * the device is online. On API 23 and later it checks eight permission states at start-up but
 * requests none itself. After 1100 ms, an online device calls getappdetails, which stores the
 * fetched ad and app values in preferences. Every success or error path, and the offline path,
 * loads an interstitial, starts First_Activity and finishes. onRequestPermissionsResult asks again
 * for read storage when a request with code 6 comes back denied.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import unnamed.ApiCallback;
import unnamed.ResponseBodyConverter;

public class Welcome_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);


        // This only reads permission states.
        if (Build.VERSION.SDK_INT >= 23) {
            hasAllPermissions();
        }

        // Navigation runs 1100 ms after onCreate, which keeps the splash layout visible for at
        // least that long. A splash left with back before then opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // When online, navigation waits for the API callback. When offline, it happens at
                // once.
                if (AdManager.isInternetOn(Welcome_Activity.this)) {
                    getappdetails();
                } else {
                    AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                    Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1100);

    }

    /**
     * Returns true only when all eight permissions are granted. Write storage is listed before
     * read storage. For example, if only RECORD_AUDIO is denied, the list holds that one entry and
     * the result is false.
     */
    private boolean hasAllPermissions() {
        int status1 = getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int status2 = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int status3 = getApplicationContext().checkSelfPermission(Manifest.permission.VIBRATE);
        int status4 = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
        int status5 = getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int status6 = getApplicationContext().checkSelfPermission(Manifest.permission.WAKE_LOCK);
        int status7 = getApplicationContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        int status8 = getApplicationContext().checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        List<String> permission_Array = new ArrayList<String>();

        if (status2 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (status1 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (status3 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.VIBRATE);
        }
        if (status4 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.WRITE_SETTINGS);
        }
        if (status5 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (status6 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.WAKE_LOCK);
        }
        if (status7 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.RECORD_AUDIO);
        }
        if (status8 != PackageManager.PERMISSION_GRANTED) {
            permission_Array.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }

        return permission_Array.isEmpty();

    }

    /**
     * Ignores other request codes. An empty result array, as from a cancelled dialog, or a granted
     * first result ends here. Otherwise, read storage is requested again with the same code 6 if
     * it is still missing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 6) {
            return;
        }
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            }
        }
    }

    /**
     * The request runs asynchronously. On Android, Retrofit delivers the callback on the main
     * thread, so starting an activity inside it is allowed.
     */
    public void getappdetails() {
        AdApi apiService = ApiClient.getClient().create(AdApi.class);
        Call call = apiService.getAdId("YOUR_APP_API_ID");

        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call call, Response response) {

                int statusCode = response.code();
                // isSuccessful accepts any 2xx status, but only 200 is parsed. A 204, for example,
                // skips parsing and just navigates.
                if (response.isSuccessful()) {

                    try {

                        if (statusCode == 200) {

                            ResponseBodyConverter converter = new ResponseBodyConverter();
                            String body = converter.convert(response.body());
                            // The top-level "data" field may hold a nested object or a string
                            // containing one, because getString returns either as text, which is
                            // then parsed again.
                            JSONObject json = new JSONObject(body);
                            String appdetails_data = json.getString("data");
                            JSONObject jsonObject = new JSONObject(appdetails_data);
                            // Every key is read before anything is saved. One missing key throws
                            // JSONException and stores nothing, and the catch still navigates.
                            String ADMOB_BANNER_ID = jsonObject.getString("Admob_Ads_Banner_ID");
                            String ADMOB_INTERSTITIAL_ID = jsonObject.getString("Admob_Ads_Interstitial_ID");
                            String ADMOB_NATIVE_ID = jsonObject.getString("Admob_Ads_Native_ID");
                            String START_APP_SID = jsonObject.getString("StartApp_AdsID");
                            String FACEBOOK_BANNER_ID = jsonObject.getString("Facebook_Ads_Banner_ID");
                            String FACEBOOK_INTERSTITIAL_ID = jsonObject.getString("Facebook_Ads_Interstitial_ID");
                            String FACEBOOK_INTERSTITIAL_ID1 = jsonObject.getString("Facebook_Ads_Interstitial_ID1");
                            String ADMOB_APP_ID = jsonObject.getString("Admob_Ads_Appli_ID");
                            String UNITY_GAME_ID = jsonObject.getString("Unity_Game_ID");
                            String APP_IS_ACTIVE = jsonObject.getString("is_Active");
                            String new_app_pkg = jsonObject.getString("new_app_pkg");
                            String update_app_msg = jsonObject.getString("update_app_msg");

                            // These preference keys are read elsewhere; for example, "BANNER"
                            // supplies the unit id in Video_Last_Activity.loadBannerAd.
                            PrefUtils.setString(Welcome_Activity.this, "BANNER", ADMOB_BANNER_ID);
                            PrefUtils.setString(Welcome_Activity.this, "INTERSTITIAL", ADMOB_INTERSTITIAL_ID);
                            PrefUtils.setString(Welcome_Activity.this, "NATIVE_AD", ADMOB_NATIVE_ID);

                            PrefUtils.setString(Welcome_Activity.this, "START_APP_SID", START_APP_SID);

                            PrefUtils.setString(Welcome_Activity.this, "FACEBK_A_BANNER_AD", FACEBOOK_BANNER_ID);
                            PrefUtils.setString(Welcome_Activity.this, "FACEBK_AD_INTERSTITIAL", FACEBOOK_INTERSTITIAL_ID);
                            PrefUtils.setString(Welcome_Activity.this, "FACEBK_AD_INTERSTITIAL1", FACEBOOK_INTERSTITIAL_ID1);

                            PrefUtils.setString(Welcome_Activity.this, "MOBILE_APP_AD", ADMOB_APP_ID);
                            PrefUtils.setString(Welcome_Activity.this, "UNITY_GAME_ID", UNITY_GAME_ID);
                            PrefUtils.setString(Welcome_Activity.this, "APP_IS_ACTIVE", APP_IS_ACTIVE);
                            PrefUtils.setString(Welcome_Activity.this, "APP_NEW_PAKAGE", new_app_pkg);
                            PrefUtils.setString(Welcome_Activity.this, "APP_UPDATE_MASSAGE", update_app_msg);


                            // The interstitial load starts before the next screen opens, the same
                            // as in every fallback branch.
                            AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                            Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                            Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                            startActivity(intent);
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                        Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                    Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                    startActivity(intent);
                    finish();
                }

            }

            // A network or request failure takes the same path as a bad response: load the
            // interstitial, open First_Activity and close the splash.
            @Override
            public void onFailure(Call call, Throwable t) {
                AdManager.getInstance().load_interstitial_ad(Welcome_Activity.this);
                Intent intent = new Intent(Welcome_Activity.this, First_Activity.class);
                startActivity(intent);
                finish();
            }
        });
    }


}
