/*
 * Loads and shows ads from the Tencent ad SDK: splash ads, template native ads in three slots,
 * rewarded videos and interstitials. applyAdIds copies the server ids into DHCC_AdConstant and
 * initialises the SDK. Every loader then reads its slot id from DHCC_AdConstant and reports
 * failure at once if that id or the app id is empty. Loaded native and interstitial ads are kept
 * in static fields, so releaseAllAds can destroy them and clearAds can also drop the references.
 * Results reach callers only through the listener interfaces, and any listener may be null.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.commonlib.DHCC_BaseApplication;
import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.util.DHCC_LogUtils;
import com.commonlib.util.DHCC_ScreenUtils;
import com.commonlib.util.DHCC_StringUtils;
import com.galderel.moduletencentad.listener.DHCC_AdSplashAdListener;
import com.galderel.moduletencentad.listener.DHCC_NativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * Description : 腾讯广告sdk
 */
public class DHCC_TencentAdManager {

    public static final String LOG_TAG = "TencentAdManager";

    /**
     * Latest loaded ad per slot (first, horizontal, vertical), set in loadExpressAd before the ad
     * renders.
     */
    public static NativeExpressADView mFirstNativeAd;
    public static NativeExpressADView mHorizontalNativeAd;
    public static NativeExpressADView mVerticalNativeAd;
    /**
     * The current interstitial; showInterstitialAd destroys the previous one before replacing it.
     */
    public static UnifiedInterstitialAD mInterstitialAd;

    /**
     * 初始化appId
     */
    public static String initAppId = "";

    /**
     * 激励视频广告是否完成  是否给与奖励
     */
    public static boolean mRewardVerify = false;

    /**
     * 开屏广告加载超时时间
     */
    public static final int AD_TIME_OUT = 3000;

    /**
     * 初始化腾讯广告
     */
    public static void initSdk() {
        // Init runs only when the configured app id differs from the one last passed to init, so
        // repeated applies with an unchanged id do nothing. TextUtils.equals also accepts nulls.
        if (TextUtils.equals(initAppId, DHCC_AdConstant.DHCC_TencentAd.appId)) {
            return;
        }
        GDTAdSdk.init(DHCC_BaseApplication.getInstance(), DHCC_AdConstant.DHCC_TencentAd.appId);
        // Recorded after init so the next call has something to compare against.
        initAppId = DHCC_AdConstant.DHCC_TencentAd.appId;
    }

    /**
     * 应用腾讯广告Id
     */
    public static void applyAdIds(DHCC_TencentAdIdEntity tencentAdIdEntity) {
        // The entity itself must be non-null; only its list may be absent.
        DHCC_AdIdListBean adIdListBean = tencentAdIdEntity.getList();
        // A null media id becomes an empty string, which isIdEmpty then treats as unset.
        DHCC_AdConstant.DHCC_TencentAd.appId = DHCC_StringUtils.safeString(tencentAdIdEntity.getMedia_id());
        if (null == adIdListBean) {
            // An absent list yields a bean whose getters return null, so every slot id below is
            // overwritten with an empty string rather than kept from an earlier config.
            adIdListBean = new DHCC_AdIdListBean();
        }
        DHCC_AdConstant.DHCC_TencentAd.splashId = DHCC_StringUtils.safeString(adIdListBean.getOpen_ad());
        DHCC_AdConstant.DHCC_TencentAd.rewardVideoId = DHCC_StringUtils.safeString(adIdListBean.getVideo_ad());
        DHCC_AdConstant.DHCC_TencentAd.nativeHorizontalId = DHCC_StringUtils.safeString(adIdListBean.getNative_horizontal_ad());
        DHCC_AdConstant.DHCC_TencentAd.nativeVerticalId = DHCC_StringUtils.safeString(adIdListBean.getNative_vertical_ad());
        DHCC_AdConstant.DHCC_TencentAd.insertId = DHCC_StringUtils.safeString(adIdListBean.getInsert_screen_ad());
        //sdk配置
        initSdk();
    }

    /**
     * True when either the app id or the given slot id is null or empty. Every loader checks this
     * first, so the SDK is never asked for an ad without both ids.
     */
    private static boolean isIdEmpty(String adId) {
        return TextUtils.isEmpty(DHCC_AdConstant.DHCC_TencentAd.appId) || TextUtils.isEmpty(adId);
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, final DHCC_AdSplashAdListener adLoadListener) {
        // With no id, the listener gets onError immediately and no SplashAD is created.
        if (isIdEmpty(DHCC_AdConstant.DHCC_TencentAd.splashId)) {
            if (null != adLoadListener) {
                adLoadListener.onError();
            }
            return;
        }
        // AD_TIME_OUT bounds the fetch in milliseconds. Only dismissal (forwarded as onSuccess),
        // no-ad (as onError) and click are passed to the listener. onAdLoaded is never called from
        // here.
        SplashAD splashAD = new SplashAD(activity, DHCC_AdConstant.DHCC_TencentAd.splashId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (null != adLoadListener) {
                    adLoadListener.onSuccess();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (null != adLoadListener) {
                    adLoadListener.onError();
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (null != adLoadListener) {
                    adLoadListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, AD_TIME_OUT);
        // Fetch and display happen in one call; the caller hears back only through the listener
        // above.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * 加载模板广告，渲染成功后放入容器；关闭广告时移出容器并回调 onFail
     */
    private static void loadExpressAd(Context context, ViewGroup viewGroup, ADSize adSize, String posId, final int slot, final DHCC_NativeLoadListener nativeLoadListener) {
        // Same early failure as the splash: with no id, onFail is called and no SDK object is
        // made.
        if (isIdEmpty(posId)) {
            if (null != nativeLoadListener) {
                nativeLoadListener.onFail();
            }
            return;
        }
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The SDK error is only logged; the listener gets a plain onFail without the code.
                DHCC_LogUtils.debug(LOG_TAG, "onNoAD " + adError.getErrorMsg() + ",code=" + adError.getErrorCode());
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // An empty or null ad list counts as a failure.
                if (ads == null || ads.isEmpty()) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of 1 passed to loadAD.
                NativeExpressADView adView = ads.get(0);
                // Slots 1 and 2 keep horizontal and vertical ads apart, and any other value, such
                // as the 0 from loadNativeAd, goes to mFirstNativeAd. The reference is stored
                // before render, so releaseAllAds can destroy the ad even if rendering fails.
                if (slot == 1) {
                    mHorizontalNativeAd = adView;
                } else if (slot == 2) {
                    mVerticalNativeAd = adView;
                } else {
                    mFirstNativeAd = adView;
                }
                // The view joins the container only later, in onRenderSuccess.
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // Clearing first keeps one ad per container. The parent check avoids Android's
                // exception for adding a view that already has a parent.
                viewGroup.removeAllViews();
                if (adView.getParent() == null) {
                    viewGroup.addView(adView);
                }
                if (null != nativeLoadListener) {
                    nativeLoadListener.onSuccess();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Closing removes the view and reports onFail, so one load can produce onSuccess
                // followed later by onFail.
                viewGroup.removeView(adView);
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }
        });
        // Requests exactly one ad.
        nativeExpressAD.loadAD(1);
    }

    /**
     * 加载第一个信息流广告(只有一个广告位)
     */
    public static void loadNativeAd(Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // Slot 0 uses the horizontal slot id at full width and automatic height, but stores the
        // result in mFirstNativeAd, so it does not replace the horizontal ad.
        loadExpressAd(context, viewGroup, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), DHCC_AdConstant.DHCC_TencentAd.nativeHorizontalId, 0, nativeLoadListener);
    }

    /**
     * 加载横屏信息流广告
     */
    public static void loadHorizontalAd(Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // Same id and size as loadNativeAd; only the static field that keeps the ad differs.
        loadExpressAd(context, viewGroup, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), DHCC_AdConstant.DHCC_TencentAd.nativeHorizontalId, 1, nativeLoadListener);
    }

    /**
     * 加载竖屏信息流广告，宽度为屏幕一半
     */
    public static void loadVerticalAd(Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // Converts screen pixels to dp and halves with integer division; for example, 1080 px at
        // density 3.0 gives 360 dp, so the ad is requested 180 wide.
        int width = DHCC_ScreenUtils.px2dp(context, DHCC_ScreenUtils.getScreenWidth(context)) / 2;
        loadExpressAd(context, viewGroup, new ADSize(width, ADSize.AUTO_HEIGHT), DHCC_AdConstant.DHCC_TencentAd.nativeVerticalId, 2, nativeLoadListener);
    }

    /**
     * 激励视频，加载完成后展示
     */
    public static void loadRewardVideoAd(Activity activity, final DHCC_OnAdPlayListener playListener) {
        // Cleared first so a reward from an earlier video cannot make this one count as complete.
        mRewardVerify = false;
        if (isIdEmpty(DHCC_AdConstant.DHCC_TencentAd.rewardVideoId)) {
            if (null != playListener) {
                playListener.onError("Tencent_AD_APP_ID is null or TencentAd_id is null");
            }
            return;
        }
        // A one-element array lets the listener, built in the same statement, reach the ad in
        // order to show it. A plain local would not be assigned yet and would have to be
        // effectively final.
        final RewardVideoAD[] rewardVideoAD = new RewardVideoAD[1];
        rewardVideoAD[0] = new RewardVideoAD(activity, DHCC_AdConstant.DHCC_TencentAd.rewardVideoId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows as soon as the ad loads, without waiting for onVideoCached.
                rewardVideoAD[0].showAD(activity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                if (playListener != null) {
                    playListener.onShow();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Only this callback marks the reward; onVideoComplete just logs.
                mRewardVerify = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd complete");
            }

            // 关闭时判断是否获得奖励
            @Override
            public void onADClose() {
                // On close the listener gets exactly one of two results: onComplete if a reward
                // arrived, otherwise onError with "onADClose".
                if (playListener != null) {
                    if (mRewardVerify) {
                        playListener.onComplete();
                    } else {
                        playListener.onError("onADClose");
                    }
                }
            }

            @Override
            public void onError(AdError adError) {
                if (playListener != null) {
                    // The message is the SDK text and code joined by ",code=", the same format
                    // used for interstitial errors.
                    playListener.onError(adError.getErrorMsg() + ",code=" + adError.getErrorCode());
                }
            }
        });
        rewardVideoAD[0].loadAD();
    }

    /**
     * 展示插屏广告，加载完成后展示
     */
    public static void showInterstitialAd(Activity activity, final DHCC_OnAdPlayListener playListener) {
        // Missing ids fail at once with the same message as the rewarded video.
        if (isIdEmpty(DHCC_AdConstant.DHCC_TencentAd.insertId)) {
            if (null != playListener) {
                playListener.onError("Tencent_AD_APP_ID is null or TencentAd_id is null");
            }
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new UnifiedInterstitialAD(activity, DHCC_AdConstant.DHCC_TencentAd.insertId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Reads the static field rather than a local, so the null check covers clearAds
                // having run while the ad was loading.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (playListener != null) {
                    playListener.onError(adError.getErrorMsg() + ",code=" + adError.getErrorCode());
                }
            }

            @Override
            public void onADOpened() {
                if (playListener != null) {
                    // Opening is reported as onShow; this listener never calls onComplete, and
                    // closing is not reported.
                    playListener.onShow();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        // Loading starts here, and the ad is shown only once onADReceive fires.
        mInterstitialAd.loadAD();
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /**
     * 释放所有广告
     */
    public static void releaseAllAds() {
        // Destroys every stored ad but keeps the references, so the fields stay non-null
        // afterwards; clearAds is the variant that also nulls them.
        if (mFirstNativeAd != null) {
            mFirstNativeAd.destroy();
        }
        if (mHorizontalNativeAd != null) {
            mHorizontalNativeAd.destroy();
        }
        if (mVerticalNativeAd != null) {
            mVerticalNativeAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    /**
     * 释放并清空所有广告
     */
    public static void clearAds() {
        // Destroys first and then drops the references, so later loads start from empty fields.
        releaseAllAds();
        mFirstNativeAd = null;
        mHorizontalNativeAd = null;
        mVerticalNativeAd = null;
        mInterstitialAd = null;
    }
}
