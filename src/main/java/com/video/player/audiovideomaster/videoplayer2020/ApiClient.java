package com.video.player.audiovideomaster.videoplayer2020;

import unnamed.dz;
import unnamed.nq;
import unnamed.oq;
import unnamed.r00;
import unnamed.sw;
import unnamed.u00;

public class ApiClient
{
    public static final String private_link = "https://sites.google.com/view/sampleapps/home";
    public static final String other_app = "https://play.google.com/store/apps/developer?id=Sample+Apps";
    /**
     * Built only on the first getClient call and reused after that. base_url is fixed into it at
     * that point.
     */
    private static r00 client;
    public static final String base_url = "http://backend.example/";

    static nq httpClient;
    static sw.b clientBuilder;

    /**
     * Runs once when the class loads, so every client shares these builders.
     */
    static
    {
        oq gsonBuilder = new oq();
        gsonBuilder.b();
        httpClient = gsonBuilder.a();
        clientBuilder = new sw.b();
    }

    public static r00 getClient()
    {
        dz lv = new dz();
        lv.a(dz.a.BODY);
        clientBuilder.a(lv);
        if (client == null)
        {
            r00.b client1 = new r00.b();
            client1.a(base_url);
            client1.a(u00.a(httpClient));
            client1.a(clientBuilder.a());
            client = client1.a();
        }
        return client;
    }
}
