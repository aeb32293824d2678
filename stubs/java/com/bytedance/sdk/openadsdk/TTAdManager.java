// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): the manager that creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
