/*
 * Holds one process-wide client. init builds it from the application context, and the constructor
 * builds OkHttp once and then the LotteryApi service. setBaseUrl can swap the service for a new
 * base while reusing the same OkHttp client.
 */
package com.obrovan.test;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of LotteryApi: OkHttp with EncryptInterceptor, Gson and RxJava 2.
 * The base URL is the baseLink setting (default: the default_base_url resource); the AES key is
 * the ENCRYPT_KEY setting shared with the backend.
 */
public class ApiClient {
    private static ApiClient instance;
    private final Context context;
    private final OkHttpClient okHttpClient;
    private LotteryApi service;

    private ApiClient(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.okHttpClient = new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor()).build();
        setBaseUrl(AppConfig.baseLink.get(this.context));
    }

    /** Called once by the Application before the first request. */
    public static synchronized ApiClient init(Context context) {
        // Each call replaces the instance, and getInstance returns null until the first call.
        instance = new ApiClient(context);
        return instance;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public LotteryApi getService() {
        return service;
    }

    public synchronized void setBaseUrl(String baseUrl) {
        // Retrofit needs a base URL ending in '/', so one is added: a base of host/api becomes
        // host/api/. Callers still holding the old service keep the old base.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LotteryApi.class);
    }

    public String getKey() {
        return getEncryptKey();
    }

    public String getEncryptKey() {
        return AppConfig.ENCRYPT_KEY.get(context);
    }
}
