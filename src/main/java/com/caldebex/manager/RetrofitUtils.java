package com.caldebex.manager;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is HttpConstant.BASE_URL unless the system property
 * "caldebex.baseUrl" (ending in "/") points the app at another server, e.g. the local stand-in.
 */
public class RetrofitUtils {
    private static volatile RetrofitUtils singleton = null;
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstance() {
        if (singleton == null) {
            synchronized (RetrofitUtils.class) {
                if (singleton == null) {
                    singleton = new RetrofitUtils();
                }
            }
        }
        return singleton;
    }

    public synchronized <T> T getApi(Context context, Class<T> service) {
        String url = System.getProperty("caldebex.baseUrl", HttpConstant.BASE_URL);
        // Built once per base URL, again only if the property changes.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
