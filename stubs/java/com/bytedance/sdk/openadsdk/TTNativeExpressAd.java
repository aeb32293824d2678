// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): an express (template) ad holding a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {
    private final View view;
    private final float width, height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored and no dislike dialog is ever shown; the real SDK uses it to
        // show its dislike dialog when the close button is tapped.
        dislikeCallback = callback;
    }

    // A template needs a positive accepted width to lay out; without one the render fails.
    public void render() {
        if (listener == null) return;
        if (width <= 0) listener.onRenderFail(view, "express view width is not positive", 40006);
        else listener.onRenderSuccess(view, width, height);
    }

    // Stand-in only: runs the close path as if the user picked "dislike".
    public void dislike() {
        if (dislikeCallback != null) dislikeCallback.onSelected(0, "dislike", false);
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
