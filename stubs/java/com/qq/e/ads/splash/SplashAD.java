// Stand-in for the Tencent ad SDK (com.qq.e): a splash that shows its placeholder and is dismissed about 3 s later.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here, unlike the real SDK, which uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError error = GDTAdSdk.loadError(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        listener.onADLoaded(System.currentTimeMillis() + 3600_000L);
        View view = GDTAdSdk.newAdView(context, posId, -1, -1);
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        // onADTick is never called, unlike the real SDK's countdown.
        new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 3000);
    }
}
