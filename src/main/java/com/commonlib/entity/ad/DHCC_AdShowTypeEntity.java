/*
 * Reply naming which network serves a slot; a missing field reads as 0.
 */
package com.commonlib.entity.ad;

/**
 * 广告位使用的平台：1 腾讯，2 穿山甲，3 快手
 */
public class DHCC_AdShowTypeEntity {
    private int media_type;

    public int getMedia_type() {
        return media_type;
    }
}
