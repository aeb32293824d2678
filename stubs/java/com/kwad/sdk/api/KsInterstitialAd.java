// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an interstitial ad shown as a plain Dialog.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

public final class KsInterstitialAd {
    private final KsScene scene;

    KsInterstitialAd(KsScene scene) {
        this.scene = scene;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(KsLoadManager.placeholder(activity, scene, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
