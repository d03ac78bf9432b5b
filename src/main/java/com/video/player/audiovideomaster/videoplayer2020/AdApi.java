package com.video.player.audiovideomaster.videoplayer2020;

import unnamed.a00;
import unnamed.a10;
import unnamed.m10;

public interface AdApi
{


    @a10("ads_api_master.php?")
    a00<Object> getAdId
            ( @m10("app") String app);
}
