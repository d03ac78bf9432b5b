/*
 * Retrofit interface with one GET call that fetches ad settings for an app name.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi
{


    @GET("ads_api_master.php?")
    Call<Object> getAdId
            ( @Query("app") String app);
}
