// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): init records the app id and config; gives the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static String appId = "";
    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        appId = config == null || config.appId == null ? "" : config.appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
