/*
 * Callbacks for a Kuaishou native ad; onSuccess hands over the loaded ad inside a wrapper.
 */
package com.galderel.moduletencentad.listener;

import com.galderel.moduletencentad.DHCC_UniAdWraper;

/**
 * 快手原生广告回调
 */
public interface DHCC_KuaishouNativeLoadListener {
    void onFail();

    void onSuccess(DHCC_UniAdWraper adData);
}
