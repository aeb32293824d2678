/*
 * Native-ad callbacks; the Tencent loader also calls onFail when a shown ad is closed.
 */
package com.galderel.moduletencentad.listener;

/**
 * 信息流广告回调
 */
public interface DHCC_NativeLoadListener {
    void onSuccess();

    void onFail();
}
