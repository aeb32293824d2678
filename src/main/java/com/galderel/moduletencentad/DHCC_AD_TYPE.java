/*
 * The three ad networks plus NONE; the app splash click callback reports one of these values.
 */
package com.galderel.moduletencentad;

/**
 * 广告平台
 */
public enum DHCC_AD_TYPE {
    NONE, TENCENT, PANGOLIN, KUAISHOU
}
