/*
 * Gson-filled list of one network's slot ids, where the field names are the JSON keys. Any key
 * absent from the reply leaves its getter returning null, and applyAdIds turns that null into an
 * empty string.
 */
package com.commonlib.entity;

/**
 * 各广告位Id
 */
public class DHCC_AdIdListBean {
    private String open_ad;
    private String video_ad;
    private String native_horizontal_ad;
    private String native_vertical_ad;
    private String insert_screen_ad;
    private String ks_content_id;

    public String getOpen_ad() {
        return open_ad;
    }

    public String getVideo_ad() {
        return video_ad;
    }

    public String getNative_horizontal_ad() {
        return native_horizontal_ad;
    }

    public String getNative_vertical_ad() {
        return native_vertical_ad;
    }

    public String getInsert_screen_ad() {
        return insert_screen_ad;
    }

    public String getKs_content_id() {
        return ks_content_id;
    }
}
