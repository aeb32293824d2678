// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a full-screen video shown as a plain Dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

public final class TTFullScreenVideoAd {
    private final AdSlot slot;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(TTAdNative.placeholder(activity, slot));
        dialog.show();
    }
}
