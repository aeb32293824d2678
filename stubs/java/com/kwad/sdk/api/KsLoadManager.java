// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads ads at once from the scene, or fails through onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class KsLoadManager {
    KsLoadManager() {
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        int error = error(scene);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        // Always one ad, whatever adNum asks for; the real SDK may return up to adNum.
        listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene)));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        int error = error(scene);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        int error = error(scene);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        int error = error(scene);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    private static int error(KsScene scene) {
        if (KsAdSDK.appId.isEmpty()) return 40001;
        if (scene == null || scene.posId <= 0) return 40002;
        return 0;
    }

    private static String message(int error) {
        return error == 40001 ? "KsAdSDK is not initialized" : "invalid pos id";
    }

    // Placeholder ad view: the scene width in px (else full width), with the given height.
    static TextView placeholder(Context context, KsScene scene, int height) {
        int width = scene.width > 0 ? scene.width : ViewGroup.LayoutParams.MATCH_PARENT;
        TextView view = new TextView(context);
        view.setText("Kuaishou " + scene.posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFB300);
        view.setTextColor(Color.BLACK);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
