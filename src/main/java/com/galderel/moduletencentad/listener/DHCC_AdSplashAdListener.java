/*
 * Splash callbacks: the Tencent loader calls onSuccess on dismissal and onError on a missing id or
 * no ad.
 */
package com.galderel.moduletencentad.listener;

/**
 * 开屏广告回调
 */
public interface DHCC_AdSplashAdListener {
    void onAdClicked();

    void onError();

    void onSuccess();

    default void onAdLoaded() {
    }
}
