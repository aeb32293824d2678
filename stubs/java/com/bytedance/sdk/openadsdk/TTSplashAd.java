// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a splash ad that times out by itself 3 s after its listener is set.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        if (listener == null) return;
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        // Shows at once, even off screen; the real SDK reports it when displayed.
        listener.onAdShow(view, 1);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, 3000);
    }
}
