// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): init records the app id and config; gives the load manager.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    static String appId = "";
    static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        appId = config == null || config.appId == null ? "" : config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
