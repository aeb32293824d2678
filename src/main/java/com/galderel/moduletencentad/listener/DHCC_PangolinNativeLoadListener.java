/*
 * Pangolin template-ad callbacks: first the loaded ad, then render notices carrying a delay.
 */
package com.galderel.moduletencentad.listener;

import com.galderel.moduletencentad.DHCC_UniAdWraper;

/**
 * 穿山甲模板广告回调
 */
public interface DHCC_PangolinNativeLoadListener {
    void onFail();

    void onAdLoaded(DHCC_UniAdWraper adData);

    void onRender(int delay);
}
