/*
 * Callbacks for rewarded and interstitial ads; onError carries a text message.
 */
package com.galderel.moduletencentad.listener;

/**
 * 激励视频、插屏广告回调
 */
public interface DHCC_OnAdPlayListener {
    void onShow();

    void onComplete();

    void onError(String msg);
}
