// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a reward video that plays through at once when shown.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    /**
     * Always true in this stub, whereas the SDK can report false for an ad that is no longer
     * usable.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        l.onVideoPlayStart();
        l.onVideoPlayEnd();
        l.onRewardVerify();
        l.onPageDismiss();
    }
}
