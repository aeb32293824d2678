/*
 * Chooses which ad platform (TENCENT, PANGOLIN or KUAISHOU in DHCC_AD_TYPE) serves each ad slot,
 * then forwards the load or show call to that platform's manager and relays its callbacks. The
 * choice runs through selectAdType, which compares the slot ids held in DHCC_AdConstant with a
 * per-slot media type fetched from the server. The ids and the on/off switches come from
 * fetchAdConfig, which first replays cached copies and then sends four requests in parallel. All
 * state is static and shared: the scratch slot ids, the media types, the reply counter and the
 * reward retry counter, plus preference flags and a per-day interstitial count kept through
 * DHCC_SPManager. Until fetchAdConfig and initAdConfig have stored ids and media types, slots
 * resolve from whatever values are already held.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdSwitchEntity;
import com.commonlib.entity.ad.DHCC_AdShowTypeEntity;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.commonlib.manager.DHCC_AppConfigManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DHCC_DataCacheUtils;
import com.commonlib.util.DHCC_DateUtils;
import com.commonlib.util.DHCC_ScreenUtils;
import com.commonlib.util.net.DHCC_AppErrorUploadManager;
import com.commonlib.util.net.DHCC_NetManager;
import com.commonlib.util.net.DHCC_NewSimpleHttpCallback;
import com.galderel.moduletencentad.listener.DHCC_AdSplashAdListener;
import com.galderel.moduletencentad.listener.DHCC_AppAdSplashListener;
import com.galderel.moduletencentad.listener.DHCC_KuaishouNativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_NativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多平台广告管理器（腾讯、穿山甲、快手）
 */
public class DHCC_AppUnionAdManager {
    /**
     * Preference key for the server-chosen media type of the open slot. Unlike the other slots'
     * media types, this one survives a restart because fetchAdShowType writes it through
     * DHCC_SPManager.
     */
    public static final String openAdTypeKey = "AD_TYPE_OPEN";
    /**
     * Preference flag set by showSplashAd callbacks: false after a TENCENT splash ends, true after
     * a PANGOLIN or KUAISHOU splash ends. getAdTypeByCount reads such a flag and returns TENCENT
     * when it is true, so passing this key there alternates the two platforms.
     */
    public static final String splashCountKey = "COUNT_AD_SPLASH";
    /**
     * Flag of the same kind for reward videos: PANGOLIN callbacks store true, while TENCENT and
     * KUAISHOU callbacks store false.
     */
    public static final String rewardCountKey = "COUNT_AD_REWARD";
    /**
     * Flag written by showNativeAd, with false after TENCENT and true after PANGOLIN or KUAISHOU.
     * The two keys below are written the same way by the horizontal and vertical native loaders.
     */
    public static final String nativeCountKey = "COUNT_AD_NATIVE";
    public static final String nativeHorizontalCountKey = "COUNT_AD_NATIVE_H";
    public static final String nativeVerticalCountKey = "COUNT_AD_NATIVE_V";

    //是否等待接口请求广告配置
    public static boolean configPending = true;
    /**
     * Number of config replies counted in the current fetchAdConfig round. It is reset to 0 when
     * each round starts, and showResult fires the listener when it reaches 4, one reply per
     * request.
     */
    public static int resultCount;
    /**
     * Scratch ids that every selectAdType call overwrites with the ids of the slot being resolved,
     * so they only reflect the slot asked for last.
     */
    public static String tencentAdId = "";
    public static String pangolinAdId = "";
    public static String kuaishouAdId = "";

    /**
     * Media type of the slot resolved last by selectAdType. The four per-slot fields below are set
     * by fetchAdShowType and kept in memory only, so they read 0 after a restart until a reply
     * arrives; 0 makes selectAdType fall back to an id-based choice.
     */
    public static int mediaType = 0;
    public static int videoMediaType = 0;
    public static int nativeVerticalMediaType = 0;
    public static int nativeHorizontalMediaType = 0;
    public static int insertMediaType = 0;
    /**
     * Suffix of the daily interstitial counter key. showInsertAd puts the current date in front of
     * it, so each new day reads a fresh count of 0.
     */
    public static final String insertCountKey = "INSERT_AD_COUNT";

    /**
     * Retries made so far in the current reward-video chain. showVideoAdWithCheck resets it, and
     * every chain in flight shares it.
     */
    public static int retryCount = 0;
    /**
     * Retry budget: with 3 retries, one reward request makes at most 4 load attempts in total.
     */
    public static final int maxRetryCount = 3;

    /**
     * Pause and the three lifecycle methods below reach only the TENCENT and PANGOLIN managers; no
     * KUAISHOU manager call appears in them.
     */
    public static void pauseAds() {
        DHCC_TencentAdManager.onPause();
        DHCC_PangolinAdSdkManager.onPause();
    }

    public static void resumeAds() {
        DHCC_TencentAdManager.onResume();
        DHCC_PangolinAdSdkManager.onResume();
    }

    /**
     * Uses the managers' release calls, while cleanupAds below uses their clear and destroy-all
     * calls.
     */
    public static void destroyAds() {
        DHCC_TencentAdManager.releaseAllAds();
        DHCC_PangolinAdSdkManager.releaseAllAds();
    }

    public static void cleanupAds() {
        DHCC_TencentAdManager.clearAds();
        DHCC_PangolinAdSdkManager.destroyAllAds();
    }


    /**
     * 插屏广告
     *
     * @param context             上下文
     */
    public static void showInsertAd(Context context, boolean isUseServiceSetting) {
        // The per-day cap comes from app config; a cap of 0 or less turns interstitials off
        // completely.
        int maxShowCount = DHCC_AppConfigManager.getInstance().getConfig().getAdunion_insert_ad_num();
        if (maxShowCount <= 0) {//当前版本插屏广告无效
            return;
        }

        // Counts are stored under the current date plus the suffix, with a default of 0. For
        // example, with a cap of 3 and a stored 2, the ad is shown and onShow writes 3, so every
        // later call that day returns here.
        int insertAdCount = DHCC_SPManager.getInstance().getInt(DHCC_DateUtils.getCurrentDate() + insertCountKey, 0);

        if (insertAdCount >= maxShowCount) {
            return;
        }

        // The platform is resolved before the activity check, so selectAdType can still start a
        // media-type request even when nothing ends up shown.
        DHCC_AD_TYPE insertAdType = getAdType(context, "insert_screen_ad", isUseServiceSetting);

        final Activity activity;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        // A non-Activity or null context returns silently, because each platform's interstitial
        // call needs an Activity.
        if (activity == null) {
            return;
        }
        switch (insertAdType) {
            case NONE:
                break;
            case TENCENT:
                DHCC_TencentAdManager.showInterstitialAd(activity, new DHCC_OnAdPlayListener() {
                    @Override
                    public void onShow() {
                        // Writes the count captured before loading plus one, and only when the ad
                        // is actually shown, so load errors do not use up the daily quota.
                        DHCC_SPManager.getInstance().putInt(DHCC_DateUtils.getCurrentDate() + insertCountKey, insertAdCount + 1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case PANGOLIN:
                // For PANGOLIN, the full-screen video call stands in for the interstitial, and the
                // daily count is kept the same way.
                DHCC_PangolinAdSdkManager.showFullScreenVideoAd(activity, new DHCC_OnAdPlayListener() {
                    @Override
                    public void onShow() {
                        DHCC_SPManager.getInstance().putInt(DHCC_DateUtils.getCurrentDate() + insertCountKey, insertAdCount + 1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case KUAISHOU://插屏广告
                // For KUAISHOU, the interstitial load is counted only on onShow, as with the other
                // two platforms.
                DHCC_KuaishouAdManager.loadInterstitialAd(activity, new DHCC_OnAdPlayListener() {
                    @Override
                    public void onShow() {
                        DHCC_SPManager.getInstance().putInt(DHCC_DateUtils.getCurrentDate() + insertCountKey, insertAdCount + 1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
        }
    }

    public static void showIndexInsertAd(Context context) {
        // Each entry point passes its screen's switch from applySwitchConfig as
        // isUseServiceSetting. A false switch resolves to NONE, so nothing is shown.
        showInsertAd(context, DHCC_AdConstant.DHCC_UnionAdConfig.indexInsertAd);
    }

    public static void showMyCenterInsertAd(Context context) {
        showInsertAd(context, DHCC_AdConstant.DHCC_UnionAdConfig.myCenterInsertAd);
    }

    public static void showWithdrawInsertAd(Context context) {
        showInsertAd(context, DHCC_AdConstant.DHCC_UnionAdConfig.tixianInsertAd);
    }

    /**
     * 展示激励广告
     */
    public static void showVideoAd(Context context, DHCC_OnAdPlayListener onAdPlayListener) {
        // Always passes true, so plain reward videos are not gated by any server switch.
        showVideoAdWithCheck(context, true, onAdPlayListener);
    }

    //激励广告的
    public static void showVideoAdWithCheck(Context context, boolean isUseServiceSetting, DHCC_OnAdPlayListener onAdPlayListener) {
        // Each new request gets the full retry budget of maxRetryCount.
        retryCount = 0;//每次调用重置重试次数
        DHCC_AD_TYPE adType = getAdType(context, "video_ad", isUseServiceSetting);

        final Activity activity;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        switch (adType) {
            case NONE:
                // The NONE case is reported with a message that reportAdError ignores, so it is
                // never uploaded.
                if (onAdPlayListener != null) {
                    onAdPlayListener.onError("adType is NONE");
                }
                break;
            case TENCENT:
                // When the context is not an Activity, no listener callback fires for any platform
                // other than NONE.
                if (activity != null) {
                    showTencentRewardAd(activity, onAdPlayListener);

                    // The activity is handed to DHCC_FakeAdHelper after the load starts; only the
                    // TENCENT and KUAISHOU branches do this.
                    DHCC_FakeAdHelper.getInstance().bindActivity(activity);
                }

                break;
            case PANGOLIN:
                if (activity != null) {
                    showPangolinRewardAd(activity, onAdPlayListener);
                }
                break;
            case KUAISHOU:
                if (activity != null) {
                    showKuaishouRewardAd(activity, onAdPlayListener);

                    DHCC_FakeAdHelper.getInstance().bindActivity(activity);
                }
                break;
        }
    }


    public static void refreshAdConfig(Context context) {
        // Runs a full fetch without a listener; the reply counter still advances.
        fetchAdConfig(context, null);
    }

    /**
     * 从服务器获取配置（腾讯，穿山甲的APPIDAPPKEY等），并保存到本地
     */
    public static void fetchAdConfig(final Context context, OnGetResultListener onGetResultListener) {
        // Resetting the counter here lets this round's four replies fire the listener. Replaying
        // the cache first lets ads use the last known ids before any reply arrives.
        resultCount = 0;
        loadCachedAdIds(context);


        //获取腾讯广告配置
        DHCC_NetManager.getInstance().getApi().getTencentAdConfig("")
                .enqueue(new DHCC_NewSimpleHttpCallback<DHCC_TencentAdIdEntity>(context) {
                    @Override
                    public void onSuccess(DHCC_TencentAdIdEntity data) {
                        super.onSuccess(data);
                        // The reply is cached as a one-item list, because loadCachedAdIds reads
                        // element 0 of that list; the ids are then applied and the reply is
                        // counted.
                        ArrayList<DHCC_TencentAdIdEntity> adIdEntityList = new ArrayList<>();
                        adIdEntityList.add(data);
                        DHCC_DataCacheUtils.saveDataList(context, adIdEntityList);

                        DHCC_TencentAdManager.applyAdIds(data);
                        showResult(onGetResultListener);
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures count as replies too, so the listener still fires once all four
                        // requests finish, and the cached ids stay in effect.
                        showResult(onGetResultListener);
                    }
                });
        //获取穿山甲广告配置
        DHCC_NetManager.getInstance().getApi().getPangolinAdConfig("")
                .enqueue(new DHCC_NewSimpleHttpCallback<DHCC_PangolinAdIdEntity>(context) {
                    @Override
                    public void onSuccess(DHCC_PangolinAdIdEntity data) {
                        super.onSuccess(data);
                        ArrayList<DHCC_PangolinAdIdEntity> adIdEntityList = new ArrayList<>();
                        adIdEntityList.add(data);
                        DHCC_DataCacheUtils.saveDataList(context, adIdEntityList);

                        DHCC_PangolinAdSdkManager.applyAdIds(data);
                        showResult(onGetResultListener);
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        showResult(onGetResultListener);
                    }
                });

        //获取快手广告配置
        DHCC_NetManager.getInstance().getApi().getKuaishouAdConfig("")
                .enqueue(new DHCC_NewSimpleHttpCallback<DHCC_KuaishouAdIdEntity>(context) {
                    @Override
                    public void onSuccess(DHCC_KuaishouAdIdEntity data) {
                        super.onSuccess(data);
                        ArrayList<DHCC_KuaishouAdIdEntity> adIdEntityList = new ArrayList<>();
                        adIdEntityList.add(data);
                        DHCC_DataCacheUtils.saveDataList(context, adIdEntityList);

                        DHCC_KuaishouAdManager.applyAdIds(data);
                        showResult(onGetResultListener);
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        showResult(onGetResultListener);
                    }
                });
        //获取广告开关列表配置
        DHCC_NetManager.getInstance().getApi().getAdSwitchConfig("")
                .enqueue(new DHCC_NewSimpleHttpCallback<DHCC_TencentAdSwitchEntity>(context) {
                    @Override
                    public void onSuccess(DHCC_TencentAdSwitchEntity data) {
                        super.onSuccess(data);
                        // A reply without a switch list is neither cached nor applied, and the
                        // previously applied switches stay as they were; it still counts as a reply.
                        final DHCC_TencentAdSwitchEntity.AdSwitchListBean adSwitchListBean = data.getList();
                        if (adSwitchListBean == null) {
                            showResult(onGetResultListener);
                            return;
                        }

                        ArrayList<DHCC_TencentAdSwitchEntity> adSwitchEntityList = new ArrayList<>();
                        adSwitchEntityList.add(data);
                        DHCC_DataCacheUtils.saveDataList(context, adSwitchEntityList);

                        // Caching comes before applying, so the next launch replays these same
                        // switches through loadCachedAdIds.
                        applySwitchList(adSwitchListBean);

                        showResult(onGetResultListener);
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        showResult(onGetResultListener);
                    }
                });
    }

    /**
     * Passes through to applySwitchConfig unchanged.
     */
    public static void applySwitchList(DHCC_TencentAdSwitchEntity.AdSwitchListBean adSwitchListBean) {
        applySwitchConfig(adSwitchListBean);
    }

    /**
     * 加载从本地缓存的广告IDs
     */
    public static void loadCachedAdIds(Context context) {
        // For each of the four cached types, a missing or empty cache leaves the values already
        // applied as they are; only element 0 is used.
        List<DHCC_TencentAdIdEntity> tencentAdIdEntityList = DHCC_DataCacheUtils.getDataList(context, DHCC_TencentAdIdEntity.class);
        if (tencentAdIdEntityList != null && tencentAdIdEntityList.size() > 0) {
            DHCC_TencentAdManager.applyAdIds(tencentAdIdEntityList.get(0));
        }

        List<DHCC_PangolinAdIdEntity> pangolinAdIdEntityList = DHCC_DataCacheUtils.getDataList(context, DHCC_PangolinAdIdEntity.class);
        if (pangolinAdIdEntityList != null && pangolinAdIdEntityList.size() > 0) {
            DHCC_PangolinAdSdkManager.applyAdIds(pangolinAdIdEntityList.get(0));
        }

        List<DHCC_KuaishouAdIdEntity> kuaishouAdIdEntityList = DHCC_DataCacheUtils.getDataList(context, DHCC_KuaishouAdIdEntity.class);
        if (kuaishouAdIdEntityList != null && kuaishouAdIdEntityList.size() > 0) {
            DHCC_KuaishouAdManager.applyAdIds(kuaishouAdIdEntityList.get(0));
        }

        List<DHCC_TencentAdSwitchEntity> tencentAdSwitchEntityList = DHCC_DataCacheUtils.getDataList(context, DHCC_TencentAdSwitchEntity.class);
        if (tencentAdSwitchEntityList != null && tencentAdSwitchEntityList.size() > 0) {
            final DHCC_TencentAdSwitchEntity entity = tencentAdSwitchEntityList.get(0);
            // A null entity is skipped; a null switch list inside it is handled by
            // applySwitchConfig, which returns early.
            if (entity != null) {
                applySwitchConfig(entity.getList());
            }
        }
    }

    public static void applySwitchConfig(DHCC_TencentAdSwitchEntity.AdSwitchListBean adSwitchListBean) {
        // A null list leaves all nine switches unchanged.
        if (adSwitchListBean == null) {
            return;
        }

        // The app-level disable overrides the server, forcing all nine switches off whatever the
        // list says.
        if (DHCC_AppConfigManager.getInstance().isAdDisabled()) {
            DHCC_AdConstant.DHCC_UnionAdConfig.goodAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.openAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.pointAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.pointDoubleAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.searchAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.searchGoodAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.tixianInsertAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.myCenterInsertAd = false;
            DHCC_AdConstant.DHCC_UnionAdConfig.indexInsertAd = false;
        } else {
            // Only the exact value 1 turns a switch on. For example, 0, 2 or any other value gives
            // false.
            DHCC_AdConstant.DHCC_UnionAdConfig.goodAd = adSwitchListBean.getGood_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.openAd = adSwitchListBean.getOpen_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.pointAd = adSwitchListBean.getPoint_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.pointDoubleAd = adSwitchListBean.getPoint_double_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.searchAd = adSwitchListBean.getSearch_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.searchGoodAd = adSwitchListBean.getSearch_good_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.tixianInsertAd = adSwitchListBean.getTixian_insert_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.myCenterInsertAd = adSwitchListBean.getMy_center_insert_ad() == 1;
            DHCC_AdConstant.DHCC_UnionAdConfig.indexInsertAd = adSwitchListBean.getIndex_insert_ad() == 1;
        }
    }

    /**
     * Counts as one reply of the current round, so calling it outside fetchAdConfig shifts when
     * the listener fires.
     */
    public static void notifyResultListener(OnGetResultListener onGetResultListener) {
        showResult(onGetResultListener);
    }

    /**
     * 请求各广告位使用的平台类型，只执行一次
     */
    public static void initAdConfig(Context context) {
        // Gate so the media-type requests go out at most once per process.
        if (!configPending) {
            return;
        }

        // When no platform has an app id, this returns without clearing the gate, so a later call
        // can still run once ids are set.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_TencentAd.appId)
                && TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID)
                && TextUtils.isEmpty(DHCC_AdConstant.DHCC_KuaishouAd.appId)) {
            return;
        }

        // The gate is cleared before any request goes out, so failed requests are not repeated by
        // later calls.
        configPending = false;

        // One media-type request per slot, matching the five slot names that selectAdType and
        // fetchAdShowType handle.
        fetchAdShowType(context, "open_ad");
        fetchAdShowType(context, "native_horizontal_ad");
        fetchAdShowType(context, "native_vertical_ad");
        fetchAdShowType(context, "video_ad");
        fetchAdShowType(context, "insert_screen_ad");
    }

    public static void fetchAdShowType(final Context context, final String adSlot) {
        DHCC_NetManager.getInstance().getApi().getAdShowType(adSlot)
                .enqueue(new DHCC_NewSimpleHttpCallback<DHCC_AdShowTypeEntity>(context) {
                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure, the stored media type for the slot keeps its previous value.
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onSuccess(DHCC_AdShowTypeEntity data) {
                        super.onSuccess(data);
                        switch (adSlot) {
                            case "open_ad":
                                // The open slot is saved to preferences; the other slots go to
                                // in-memory fields through their setters. An unknown slot name is
                                // ignored.
                                DHCC_SPManager.getInstance().putInt(openAdTypeKey, data.getMedia_type());
                                break;
                            case "native_horizontal_ad":
                                setNativeHorizontalMediaType(data.getMedia_type());
                                break;
                            case "native_vertical_ad":
                                setNativeVerticalMediaType(data.getMedia_type());
                                break;
                            case "video_ad":
                                setVideoMediaType(data.getMedia_type());
                                break;
                            case "insert_screen_ad":
                                setInsertMediaType(data.getMedia_type());
                                break;
                        }
                    }
                });
    }

    /**
     * 展示开屏广告
     */
    public static void showSplashAd(final Activity activity, ViewGroup viewGroup, int overtime, final DHCC_AppAdSplashListener splashListener) {
        // The open-ad server switch serves as isUseServiceSetting here, so a false switch gives
        // NONE.
        DHCC_AD_TYPE adType = getAdType(activity, "open_ad", DHCC_AdConstant.DHCC_UnionAdConfig.openAd);

        switch (adType) {
            case NONE:
                // Every path, including NONE, error and success, ends with onFinish, so the caller
                // can always move on past the splash.
                if (splashListener != null) {
                    splashListener.onFinish();
                }
                break;
            case TENCENT:
                DHCC_TencentAdManager.loadSplashAd(activity, viewGroup, new DHCC_AdSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        if (splashListener != null) {
                            splashListener.onAdClicked(DHCC_AD_TYPE.TENCENT);
                        }
                    }

                    @Override
                    public void onError() {
                        // A TENCENT splash sets the flag to false, while the other two platforms
                        // below set it to true.
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, false);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, false);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }
                });
                break;
            case PANGOLIN:
                // The overtime value reaches only the PANGOLIN loader; KUAISHOU gets null in that
                // position, and the TENCENT call takes no timeout.
                DHCC_PangolinAdSdkManager.loadSplashAd(activity, viewGroup, overtime, new DHCC_AdSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        if (splashListener != null) {
                            splashListener.onAdClicked(DHCC_AD_TYPE.PANGOLIN);
                        }
                    }

                    @Override
                    public void onError() {
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, true);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, true);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }

                });
                break;
            case KUAISHOU:
                DHCC_KuaishouAdManager.loadSplashAd(activity, viewGroup, null, new DHCC_AdSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        if (splashListener != null) {
                            splashListener.onAdClicked(DHCC_AD_TYPE.KUAISHOU);
                        }
                    }

                    @Override
                    public void onError() {
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, true);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(splashCountKey, true);
                        if (splashListener != null) {
                            splashListener.onFinish();
                        }
                    }

                });
                break;
        }
    }

    /**
     * 展示自然渲染广告位（横版）
     */
    public static void showNativeAd(Context context, boolean isUseServiceSetting, ViewGroup viewGroup) {
        DHCC_AD_TYPE adType = getAdType(context, "native_horizontal_ad", isUseServiceSetting);
        // Needs viewGroup to already have layout params. The height is reset to wrap content
        // before branching so an earlier fixed height does not carry over.
        viewGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        switch (adType) {
            case NONE:

                break;
            case TENCENT:
                DHCC_TencentAdManager.loadNativeAd(context, viewGroup, new DHCC_NativeLoadListener() {
                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, false);
                    }

                    @Override
                    public void onFail() {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, false);
                    }
                });
                break;
            case PANGOLIN:
                DHCC_PangolinAdSdkManager.loadFirstNativeAd(context, viewGroup, new DHCC_NativeLoadListener() {
                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, true);
                    }

                    @Override
                    public void onFail() {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, true);
                    }
                });
                break;
            case KUAISHOU:
                // KUAISHOU replaces the wrap-content height with a fixed 110dp converted to
                // pixels.
                viewGroup.getLayoutParams().height = DHCC_ScreenUtils.dp2px(context, 110);

                DHCC_KuaishouAdManager.loadHorizontalNativeAd(context, viewGroup, new DHCC_KuaishouNativeLoadListener() {

                    @Override
                    public void onFail() {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, true);
                    }

                    @Override
                    public void onSuccess(DHCC_UniAdWraper adData) {
                        DHCC_SPManager.getInstance().putBoolean(nativeCountKey, true);
                    }
                });

                break;
        }
    }

    /**
     * 展示自然渲染广告位（横版）
     */
    public static void showNativeHorizontalAd(Context context, boolean isUseServiceSetting, ViewGroup viewGroup, Handler handler) {
        DHCC_AD_TYPE adType = getAdType(context, "native_horizontal_ad", isUseServiceSetting);
        // Only the NONE, TENCENT and PANGOLIN cases exist here, so a KUAISHOU result loads nothing
        // and leaves the params as they are.
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();

        switch (adType) {
            case NONE:

                break;
            case TENCENT:
                // TENCENT gets a fixed 134dp height at full width, while PANGOLIN below wraps its
                // content.
                params.height = DHCC_ScreenUtils.dp2px(context, 134);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                DHCC_TencentAdManager.loadHorizontalAd(context, viewGroup, new DHCC_NativeLoadListener() {

                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, false);

                        // 通知广告加载成功
                        if (handler != null) {
                            // The handler receives message 1101 only on success; a failure sends
                            // no message.
                            handler.sendEmptyMessage(1101);
                        }
                    }

                    @Override
                    public void onFail() {
                        DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, false);
                    }
                });
                break;

            case PANGOLIN:
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                DHCC_PangolinAdSdkManager.loadHorizontalAd(context, viewGroup, new DHCC_NativeLoadListener() {

                    @Override
                    public void onSuccess() {
                        DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, true);

                        if (handler != null) {
                            handler.sendEmptyMessage(1101);
                        }

                    }

                    @Override
                    public void onFail() {
                        DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, true);
                    }
                });
                break;
        }
    }

    /**
     * Forces TENCENT without any slot-id or switch check, and reports success to the handler the
     * same way as showNativeHorizontalAd.
     */
    public static void showTencentNativeHorizontalAd(Context context, ViewGroup viewGroup, final Handler handler) {
        DHCC_TencentAdManager.loadHorizontalAd(context, viewGroup, new DHCC_NativeLoadListener() {

            @Override
            public void onSuccess() {
                DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, false);

                if (handler != null) {
                    handler.sendEmptyMessage(1101);
                }
            }

            @Override
            public void onFail() {
                DHCC_SPManager.getInstance().putBoolean(nativeHorizontalCountKey, false);
            }
        });

    }

    /**
     * Vertical counterpart that writes its own flag, nativeVerticalCountKey.
     */
    public static void showTencentNativeVerticalAd(Context context, ViewGroup viewGroup, final Handler handler) {
        DHCC_TencentAdManager.loadVerticalAd(context, viewGroup, new DHCC_NativeLoadListener() {

            @Override
            public void onSuccess() {
                DHCC_SPManager.getInstance().putBoolean(nativeVerticalCountKey, false);

                if (handler != null) {
                    handler.sendEmptyMessage(1101);
                }
            }

            @Override
            public void onFail() {
                DHCC_SPManager.getInstance().putBoolean(nativeVerticalCountKey, false);
            }
        });
    }

    /**
     * Both getters pass true, so the slot switches never force NONE here; only the ids and media
     * type decide.
     */
    public static DHCC_AD_TYPE getNativeHorizontalAdType(Context context) {
        return getAdType(context, "native_horizontal_ad", true);
    }

    public static DHCC_AD_TYPE getNativeVerticalAdType(Context context) {
        return getAdType(context, "native_vertical_ad", true);
    }

    public static DHCC_AD_TYPE getAdType(Context context, String adSlot, boolean isUseServiceSetting) {
        // Thin wrapper; every platform decision in this class goes through selectAdType.
        return selectAdType(context, adSlot, isUseServiceSetting);
    }

    /**
     * 腾讯和穿山甲都配置了广告位时，按本地记录的标记选择平台
     */
    public static DHCC_AD_TYPE getAdTypeByCount(String countKey, boolean isUseServiceSetting, String tencentId, String pangolinId) {
        // The flag is read before any check, and its default of false means PANGOLIN is picked
        // when both ids exist and nothing has been stored yet.
        boolean lastFlag = DHCC_SPManager.getInstance().getBoolean(countKey, false);

        if (!isUseServiceSetting) {
            return DHCC_AD_TYPE.NONE;
        }

        if (TextUtils.isEmpty(tencentId) && TextUtils.isEmpty(pangolinId)) {
            return DHCC_AD_TYPE.NONE;
        }

        // The flag matters only when both ids are present. For example, with both ids set, a
        // stored true gives TENCENT and false gives PANGOLIN; with one id set, that platform wins
        // regardless of the flag.
        if (!TextUtils.isEmpty(tencentId) && !TextUtils.isEmpty(pangolinId)) {
            if (lastFlag) {
                return DHCC_AD_TYPE.TENCENT;
            }
            return DHCC_AD_TYPE.PANGOLIN;
        }

        if (!TextUtils.isEmpty(tencentId)) {
            return DHCC_AD_TYPE.TENCENT;
        }

        return DHCC_AD_TYPE.PANGOLIN;
    }

    /**
     * First loads the slot's three ids and media type into the shared fields, then decides in this
     * order: switch off or no ids gives NONE, exactly one id gives that platform, a server media
     * type of 1 to 3 gives its platform, and otherwise the first platform with an id.
     */
    public static DHCC_AD_TYPE selectAdType(Context context, String adSlot, boolean isUseServiceSetting) {
        // An unknown slot name matches no case, so the ids and mediaType left by the previous call
        // are used.
        switch (adSlot) {
            case "open_ad":
                tencentAdId = DHCC_AdConstant.DHCC_TencentAd.splashId;
                pangolinAdId = DHCC_AdConstant.DHCC_PangolinAd.SPLASH_AD_ID;
                kuaishouAdId = DHCC_AdConstant.DHCC_KuaishouAd.splashAdId;

                mediaType = DHCC_SPManager.getInstance().getInt(openAdTypeKey, 0);
                break;
            case "native_horizontal_ad":
                tencentAdId = DHCC_AdConstant.DHCC_TencentAd.nativeHorizontalId;
                pangolinAdId = DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID;
                kuaishouAdId = DHCC_AdConstant.DHCC_KuaishouAd.nativeHorizontalAdId;

                mediaType = nativeHorizontalMediaType;
                break;
            case "native_vertical_ad":
                tencentAdId = DHCC_AdConstant.DHCC_TencentAd.nativeVerticalId;
                pangolinAdId = DHCC_AdConstant.DHCC_PangolinAd.NATIVE_VERTICAL_AD_ID;
                kuaishouAdId = DHCC_AdConstant.DHCC_KuaishouAd.nativeVerticalAdId;

                mediaType = nativeVerticalMediaType;
                break;
            case "video_ad":
                tencentAdId = DHCC_AdConstant.DHCC_TencentAd.rewardVideoId;
                pangolinAdId = DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID;
                kuaishouAdId = DHCC_AdConstant.DHCC_KuaishouAd.rewardVideoAdId;

                mediaType = videoMediaType;
                break;
            case "insert_screen_ad":
                tencentAdId = DHCC_AdConstant.DHCC_TencentAd.insertId;
                pangolinAdId = DHCC_AdConstant.DHCC_PangolinAd.INSERT_SCREEN_AD_ID;
                kuaishouAdId = DHCC_AdConstant.DHCC_KuaishouAd.interstitialAdId;

                mediaType = insertMediaType;
                break;
        }

        // The shared fields have already been updated even when NONE is returned here.
        if (!isUseServiceSetting) {
            return DHCC_AD_TYPE.NONE;
        }

        if (TextUtils.isEmpty(tencentAdId) && TextUtils.isEmpty(pangolinAdId) && TextUtils.isEmpty(kuaishouAdId)) {
            return DHCC_AD_TYPE.NONE;
        }

        // When exactly one platform has an id, it is returned without consulting the server value.
        if (!TextUtils.isEmpty(tencentAdId) && TextUtils.isEmpty(pangolinAdId) && TextUtils.isEmpty(kuaishouAdId)) {
            return DHCC_AD_TYPE.TENCENT;
        }

        if (TextUtils.isEmpty(tencentAdId) && !TextUtils.isEmpty(pangolinAdId) && TextUtils.isEmpty(kuaishouAdId)) {
            return DHCC_AD_TYPE.PANGOLIN;
        }

        if (TextUtils.isEmpty(tencentAdId) && TextUtils.isEmpty(pangolinAdId) && !TextUtils.isEmpty(kuaishouAdId)) {
            return DHCC_AD_TYPE.KUAISHOU;
        }

        // With two or more ids set, each resolution starts a fresh media-type request. The current
        // call uses the value already stored, so a reply only affects later calls. The server
        // value is used even when that platform's id is empty.
        fetchAdShowType(context, adSlot);

        // 服务器指定的平台：1 腾讯，2 穿山甲，3 快手
        if (mediaType == 1) {
            return DHCC_AD_TYPE.TENCENT;
        } else if (mediaType == 2) {
            return DHCC_AD_TYPE.PANGOLIN;
        } else if (mediaType == 3) {
            return DHCC_AD_TYPE.KUAISHOU;
        }

        // Reached when mediaType is outside 1 to 3, for example 0 before any reply. The list order
        // is fixed as TENCENT, PANGOLIN, KUAISHOU, so TENCENT and KUAISHOU ids with no PANGOLIN id
        // give TENCENT.
        List<DHCC_AD_TYPE> adTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(tencentAdId)) {
            adTypeList.add(DHCC_AD_TYPE.TENCENT);
        }

        if (!TextUtils.isEmpty(pangolinAdId)) {
            adTypeList.add(DHCC_AD_TYPE.PANGOLIN);
        }

        if (!TextUtils.isEmpty(kuaishouAdId)) {
            adTypeList.add(DHCC_AD_TYPE.KUAISHOU);
        }

        if (adTypeList.size() == 0) {
            return DHCC_AD_TYPE.NONE;
        }

        // 固定使用第一个可用的平台
        return adTypeList.get(0);
    }

    /**
     * Shared by all four callbacks of fetchAdConfig and by notifyResultListener; each call adds
     * one reply.
     */
    private static void showResult(OnGetResultListener onGetResultListener) {
        resultCount++;
        // The equality check fires the listener once per round; a fifth call in the same round
        // does not fire it again.
        if (resultCount == 4) {
            if (onGetResultListener != null) {
                onGetResultListener.onResult();
            }
        }

    }

    /**
     * 判断广告功能是否生效
     */
    public static boolean isAdEnabled(boolean isUseServiceSetting) {
        // Returns false when no platform has an app id; otherwise it returns the caller's switch
        // unchanged.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_TencentAd.appId)
                && TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID)
                && TextUtils.isEmpty(DHCC_AdConstant.DHCC_KuaishouAd.appId)) {
            return false;
        }

        return isUseServiceSetting;
    }

    /**
     * KUAISHOU reward load; on error it retries with TENCENT, and TENCENT's error handler retries
     * with KUAISHOU, so the two alternate until the budget runs out.
     */
    public static void showKuaishouRewardAd(final Activity activity, final DHCC_OnAdPlayListener onAdPlayListener) {
        DHCC_KuaishouAdManager.loadRewardVideoAd(activity, new DHCC_OnAdPlayListener() {
            @Override
            public void onShow() {
                if (onAdPlayListener != null) {
                    onAdPlayListener.onShow();
                }
            }

            @Override
            public void onComplete() {
                // KUAISHOU sets the reward flag to false on both completion and error.
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, false);
                if (onAdPlayListener != null) {
                    onAdPlayListener.onComplete();
                }
            }

            @Override
            public void onError(String msg) {
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, false);

                // Each failed attempt is reported before the retry decision, so one request can
                // upload up to four errors.
                reportRewardAdError(activity, msg, "KuaishouReward");

                // Example of a chain started on TENCENT: TENCENT fails (count 0 to 1, KUAISHOU),
                // KUAISHOU fails (1 to 2, TENCENT), TENCENT fails (2 to 3, KUAISHOU), then
                // KUAISHOU fails at 3 and the caller gets onError.
                if (getRetryCount() < maxRetryCount) {
                    setRetryCount(getRetryCount() + 1);
                    retryTencentReward(activity, onAdPlayListener);
                } else {
                    if (onAdPlayListener != null) {
                        onAdPlayListener.onError(msg);
                    }
                }
            }
        });
    }

    /**
     * PANGOLIN reward load; on error its retries go to TENCENT, never back to PANGOLIN.
     */
    public static void showPangolinRewardAd(final Activity activity, final DHCC_OnAdPlayListener onAdPlayListener) {
        DHCC_PangolinAdSdkManager.loadRewardVideoAd(activity, new DHCC_OnAdPlayListener() {
            @Override
            public void onShow() {
                if (onAdPlayListener != null) {
                    onAdPlayListener.onShow();
                }
            }

            @Override
            public void onComplete() {
                // PANGOLIN is the only reward platform that stores true in rewardCountKey.
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, true);

                if (onAdPlayListener != null) {
                    onAdPlayListener.onComplete();
                }
            }

            @Override
            public void onError(String msg) {
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, true);
                reportRewardAdError(activity, msg, "PangolinReward");

                if (getRetryCount() < maxRetryCount) {
                    setRetryCount(getRetryCount() + 1);
                    retryTencentReward(activity, onAdPlayListener);
                } else {
                    if (onAdPlayListener != null) {
                        onAdPlayListener.onError(msg);
                    }
                }
            }
        });
    }

    /**
     * TENCENT reward load; on error its retries go to KUAISHOU.
     */
    public static void showTencentRewardAd(final Activity activity, final DHCC_OnAdPlayListener onAdPlayListener) {
        DHCC_TencentAdManager.loadRewardVideoAd(activity, new DHCC_OnAdPlayListener() {
            @Override
            public void onShow() {
                if (onAdPlayListener != null) {
                    onAdPlayListener.onShow();
                }
            }

            @Override
            public void onComplete() {
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, false);
                if (onAdPlayListener != null) {
                    onAdPlayListener.onComplete();
                }
            }

            @Override
            public void onError(String msg) {
                DHCC_SPManager.getInstance().putBoolean(rewardCountKey, false);

                reportRewardAdError(activity, msg, "TxReward");

                if (getRetryCount() < maxRetryCount) {
                    setRetryCount(getRetryCount() + 1);
                    // The caller's original listener is passed along, so onShow and onComplete
                    // from whichever platform finally succeeds reach the caller.
                    retryKuaishouReward(activity, onAdPlayListener);
                } else {
                    if (onAdPlayListener != null) {
                        onAdPlayListener.onError(msg);
                    }
                }
            }
        });
    }

    /**
     * Named entry points for a retry; each one starts a full platform load with the same listener.
     */
    public static void retryTencentReward(Activity activity, DHCC_OnAdPlayListener onAdPlayListener) {
        showTencentRewardAd(activity, onAdPlayListener);
    }

    public static void retryKuaishouReward(Activity activity, DHCC_OnAdPlayListener onAdPlayListener) {
        showKuaishouRewardAd(activity, onAdPlayListener);
    }

    /**
     * The retry counter is read and updated through these static accessors in every reward error
     * handler.
     */
    public static int getRetryCount() {
        return retryCount;
    }

    public static void setRetryCount(int retryCount) {
        DHCC_AppUnionAdManager.retryCount = retryCount;
    }

    /**
     * Writes a boolean preference directly, for flags such as the count keys above.
     */
    public static void putBooleanPref(String keyName, boolean value) {
        DHCC_SPManager.getInstance().putBoolean(keyName, value);
    }

    /**
     * Reward errors use the common filter and upload path.
     */
    public static void reportRewardAdError(Context context, String msg, String errorLocation) {
        reportAdError(context, msg, errorLocation);
    }

    public static void reportAdError(Context context, String msg, String errorLocation) {
        // Null contexts and empty messages are never uploaded.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Close events, the NONE case from showVideoAdWithCheck and two specific platform messages
        // are dropped, so only other failures are uploaded.
        if (TextUtils.equals(msg, "onADClose")) {
            return;
        }

        if (TextUtils.equals(msg, "adType is NONE")) {
            return;
        }

        if (TextUtils.equals(msg, "未知错误，详细码：102006,code=6000")) {
            return;
        }

        if (TextUtils.equals(msg, "没有广告,code=5004")) {
            return;
        }

        // The location is prefixed, so a TENCENT reward failure uploads under
        // "AppUnionAd::TxReward" along with its message.
        DHCC_AppErrorUploadManager.uploadError("", "", "", "", "AppUnionAd::" + errorLocation, msg, "");
    }

    /**
     * These setters are called from fetchAdShowType replies; selectAdType reads the values on its
     * next resolution for that slot.
     */
    public static void setNativeHorizontalMediaType(int nativeHorizontalMediaType) {
        DHCC_AppUnionAdManager.nativeHorizontalMediaType = nativeHorizontalMediaType;
    }

    public static void setNativeVerticalMediaType(int nativeVerticalMediaType) {
        DHCC_AppUnionAdManager.nativeVerticalMediaType = nativeVerticalMediaType;
    }

    public static void setVideoMediaType(int videoMediaType) {
        DHCC_AppUnionAdManager.videoMediaType = videoMediaType;
    }

    public static void setInsertMediaType(int insertMediaType) {
        DHCC_AppUnionAdManager.insertMediaType = insertMediaType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 广告结果回调
    ///////////////////////////////////////////////////////////////////////////
    public interface OnGetResultListener {
        /**
         * Called once per fetchAdConfig round, after all four config requests have either
         * succeeded or failed.
         */
        void onResult();
    }
}
