/*
 * App-level splash callbacks: onFinish when the splash is over, and onAdClicked with the network
 * that served the ad.
 */
package com.galderel.moduletencentad.listener;

import com.galderel.moduletencentad.DHCC_AD_TYPE;

/**
 * 应用的开屏回调
 */
public interface DHCC_AppAdSplashListener {
    void onFinish();

    void onAdClicked(DHCC_AD_TYPE adType);
}
