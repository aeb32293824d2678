// Stand-in for the Tencent ad SDK (com.qq.e): an interstitial shown as a plain Dialog holding its placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the real SDK's network load, the callback runs before loadAD returns; onVideoCached
     * and onRenderSuccess are never called.
     */
    public void loadAD() {
        AdError error = GDTAdSdk.loadError(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        listener.onADReceive();
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.setContentView(GDTAdSdk.newAdView(activity, posId, -1, -2));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
