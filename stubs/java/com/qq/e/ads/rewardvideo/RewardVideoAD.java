// Stand-in for the Tencent ad SDK (com.qq.e): a reward video that, when shown, plays through at once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    /** Stand-in only: whether a shown video grants its reward; set by a test alone. */
    public static boolean rewardGranted = true;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError(posId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        listener.onADLoad();
        listener.onVideoCached();
    }

    /**
     * Fires the whole playback before returning, whereas the real SDK reports these events as the
     * video plays; activity is ignored.
     */
    public void showAD(Activity activity) {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        if (rewardGranted) {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            listener.onReward(reward);
        }
        listener.onADClose();
    }
}
