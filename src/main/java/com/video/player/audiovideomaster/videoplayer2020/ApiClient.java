/*
 * Builds the Retrofit client for the backend once and reuses it. The static block prepares a
 * lenient Gson, which accepts loosely formed JSON, and an OkHttp builder. getClient attaches a
 * logging interceptor that records full request and response bodies and, on the first call, builds
 * Retrofit with the Gson converter. The base URL comes from the base_url system property when set,
 * else from the constant.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    public static final String private_link = "https://sites.google.com/view/sampleapps/home";
    public static final String other_app = "https://play.google.com/store/apps/developer?id=Sample+Apps";
    private static Retrofit client;
    /**
     * Default base URL, used only when the base_url system property is absent at the first
     * getClient call.
     */
    public static final String base_url = "http://backend.example/";

    static Gson httpClient;
    static OkHttpClient.Builder clientBuilder;

    static
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        httpClient = gsonBuilder.create();
        clientBuilder = new OkHttpClient.Builder();
    }

    public static Retrofit getClient()
    {
        HttpLoggingInterceptor lv = new HttpLoggingInterceptor();
        lv.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(lv);
        if (client == null)
        {
            Retrofit.Builder client1 = new Retrofit.Builder();
            client1.baseUrl(System.getProperty("base_url", base_url));
            client1.addConverterFactory(GsonConverterFactory.create(httpClient));
            client1.client(clientBuilder.build());
            client = client1.build();
        }
        return client;
    }
}
