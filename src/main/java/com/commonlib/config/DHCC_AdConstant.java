/*
 * Holds process-wide, mutable ad settings as public static fields: one on/off flag per ad slot
 * and, for each network, the app id and slot ids. Network managers write these fields when server
 * config arrives and read them when loading, so a new value takes effect on the next load. Until
 * config is applied, every flag is false and every id is empty, which makes the Tencent loaders
 * fail at once.
 */
package com.commonlib.config;

/**
 * 广告配置常量：各平台广告位Id和广告位开关
 */
public class DHCC_AdConstant {

    /**
     * 广告位开关
     */
    public static class DHCC_UnionAdConfig {
        /**
         * Every flag starts false, so all slots stay off until a switch config turns them on.
         */
        public static boolean goodAd = false;
        public static boolean openAd = false;
        public static boolean pointAd = false;
        public static boolean pointDoubleAd = false;
        public static boolean searchAd = false;
        public static boolean searchGoodAd = false;
        public static boolean tixianInsertAd = false;
        public static boolean myCenterInsertAd = false;
        public static boolean indexInsertAd = false;
    }

    /**
     * 腾讯广告
     */
    public static class DHCC_TencentAd {
        /**
         * Written by DHCC_TencentAdManager.applyAdIds; initSdk compares it with the id last passed
         * to the SDK init.
         */
        public static String appId = "";
        public static String splashId = "";
        public static String nativeHorizontalId = "";
        public static String nativeVerticalId = "";
        public static String rewardVideoId = "";
        public static String insertId = "";
        public static boolean reloadHorizontalNativeAd = false;
        public static boolean reloadVerticalNativeAd = false;
    }

    /**
     * 穿山甲广告
     */
    public static class DHCC_PangolinAd {
        public static String APP_ID = "";
        public static String SPLASH_AD_ID = "";
        public static String VIDEO_AD_ID = "";
        public static String NATIVE_HORIZONTAL_AD_ID = "";
        public static String NATIVE_VERTICAL_AD_ID = "";
        public static String INSERT_SCREEN_AD_ID = "";
    }

    /**
     * 快手广告
     */
    public static class DHCC_KuaishouAd {
        public static String appId = "";
        public static String splashAdId = "";
        public static String rewardVideoAdId = "";
        public static String nativeHorizontalAdId = "";
        public static String nativeVerticalAdId = "";
        public static String contentId = "";
        public static String interstitialAdId = "";
    }
}
