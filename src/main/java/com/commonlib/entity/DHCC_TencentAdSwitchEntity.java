/*
 * Server reply carrying one integer switch per ad slot, nested under list. Gson fills the ints, so
 * a slot absent from the JSON reads as 0, which means off. The same nine slots appear as boolean
 * flags in DHCC_AdConstant.DHCC_UnionAdConfig.
 */
package com.commonlib.entity;

/**
 * 广告位开关列表，1 为开
 */
public class DHCC_TencentAdSwitchEntity {
    /**
     * Null when the reply has no list object, so a reader must check it before calling the
     * getters.
     */
    private AdSwitchListBean list;

    public AdSwitchListBean getList() {
        return list;
    }

    public static class AdSwitchListBean {
        private int good_ad;
        private int open_ad;
        private int point_ad;
        private int point_double_ad;
        private int search_ad;
        private int search_good_ad;
        private int tixian_insert_ad;
        private int my_center_insert_ad;
        private int index_insert_ad;

        public int getGood_ad() {
            return good_ad;
        }

        public int getOpen_ad() {
            return open_ad;
        }

        public int getPoint_ad() {
            return point_ad;
        }

        public int getPoint_double_ad() {
            return point_double_ad;
        }

        public int getSearch_ad() {
            return search_ad;
        }

        public int getSearch_good_ad() {
            return search_good_ad;
        }

        public int getTixian_insert_ad() {
            return tixian_insert_ad;
        }

        public int getMy_center_insert_ad() {
            return my_center_insert_ad;
        }

        public int getIndex_insert_ad() {
            return index_insert_ad;
        }
    }
}
