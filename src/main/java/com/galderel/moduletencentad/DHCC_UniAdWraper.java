/*
 * Holds a single loaded ad from either the Pangolin or the Kuaishou SDK. The constructor used
 * decides which getter returns the ad, and the other getter returns null.
 */
package com.galderel.moduletencentad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 包装一个已加载的广告（穿山甲模板广告或快手原生广告）
 */
public class DHCC_UniAdWraper {
    private TTNativeExpressAd expressAd;
    private KsNativeAd ksNativeAd;

    public DHCC_UniAdWraper(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public DHCC_UniAdWraper(KsNativeAd ksNativeAd) {
        this.ksNativeAd = ksNativeAd;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public KsNativeAd getKsNativeAd() {
        return ksNativeAd;
    }
}
