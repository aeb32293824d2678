// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): loads ads at once from the request, or fails through onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * The timeout argument is ignored, so onTimeout never fires here; the real SDK calls it when
     * no ad arrives in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        int error = error(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(placeholder(context, slot)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        int error = error(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        TTNativeExpressAd ad = new TTNativeExpressAd(placeholder(context, slot), slot.expressWidth, slot.expressHeight);
        // Always one ad, whatever adCount asks for; the real SDK may return up to adCount ads.
        listener.onNativeExpressAdLoad(Collections.singletonList(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = error(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = error(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    private static int error(AdSlot slot) {
        if (TTAdSdk.appId.isEmpty()) return 40001;
        if (slot == null || slot.codeId == null || slot.codeId.isEmpty()) return 40002;
        return 0;
    }

    private static String message(int error) {
        return error == 40001 ? "TTAdSdk is not initialized" : "empty code id";
    }

    // Placeholder ad view: express size in dp (0 height wraps), else the image size in px.
    static TextView placeholder(Context context, AdSlot slot) {
        float density = context.getResources().getDisplayMetrics().density;
        int w = ViewGroup.LayoutParams.MATCH_PARENT, h = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (slot.expressWidth > 0) {
            w = Math.round(slot.expressWidth * density);
            if (slot.expressHeight > 0) h = Math.round(slot.expressHeight * density);
        } else if (slot.imageWidth > 0) {
            w = slot.imageWidth;
            if (slot.imageHeight > 0) h = slot.imageHeight;
        }
        TextView view = new TextView(context);
        view.setText("Pangolin " + slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1565C0);
        view.setTextColor(Color.WHITE);
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        return view;
    }
}
