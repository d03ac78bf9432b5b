/*
 * Lazily builds one default AdRequest and returns that same object on every later call, through
 * one shared holder from getInstance.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class AdRequestHolder {
    public  AdRequest ad_req;
    public static AdRequestHolder instance;
    public static AdRequestHolder getInstance() {
        if (instance == null)
            instance = new AdRequestHolder();
        return instance;
    }

    public AdRequest getAdRequest() {

        if(ad_req == null){
            Log.e("mybad","load");
            ad_req = new AdRequest.Builder().build();
        }
        return ad_req;
    }
}
