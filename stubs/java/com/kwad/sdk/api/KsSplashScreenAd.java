// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad whose view ends by itself 3 s after getView.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class KsSplashScreenAd {
    private final KsScene scene;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();
    }

    /**
     * Unlike the real splash, which has a skip button, onSkippedAd and the download-tip callbacks
     * are never called here.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsLoadManager.placeholder(context, scene, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            view.setOnClickListener(v -> listener.onAdClicked());
            listener.onAdShowStart();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdShowEnd, 3000);
        }
        return view;
    }
}
