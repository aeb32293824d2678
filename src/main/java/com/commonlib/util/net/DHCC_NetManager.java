/*
 * Singleton that lazily builds the Retrofit API for the current base URL. Both methods are
 * synchronized, so two threads cannot build the API twice or read it while the URL is being
 * changed.
 */
package com.commonlib.util.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理，服务器地址由应用在首次请求前设置
 */
public class DHCC_NetManager {
    private static final DHCC_NetManager instance = new DHCC_NetManager();
    private String baseUrl;
    private DHCC_ApiService api;

    public static DHCC_NetManager getInstance() {
        return instance;
    }

    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Dropping the built API makes the next getApi rebuild it against the new URL.
        api = null;
    }

    public synchronized DHCC_ApiService getApi() {
        if (api == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit rejects a null base URL, so setBaseUrl must be called first. Callbacks are
            // posted to the main looper, so listeners may touch views.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(DHCC_ApiService.class);
        }
        return api;
    }
}
