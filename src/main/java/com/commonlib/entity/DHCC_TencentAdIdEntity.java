/*
 * Server reply for one network: its media id, used as the SDK app id, plus the slot id list, which
 * may be null.
 */
package com.commonlib.entity;

/**
 * 广告平台的媒体Id和广告位Id列表，穿山甲和快手的实体继承它
 */
public class DHCC_TencentAdIdEntity {
    private String media_id;
    private DHCC_AdIdListBean list;

    public String getMedia_id() {
        return media_id;
    }

    public DHCC_AdIdListBean getList() {
        return list;
    }
}
