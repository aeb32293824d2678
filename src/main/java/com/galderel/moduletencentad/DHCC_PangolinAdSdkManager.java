/*
 * Wraps the Pangolin ad SDK (com.bytedance.sdk.openadsdk) behind static methods. applyAdIds writes
 * the app id and every slot id into the shared DHCC_AdConstant.DHCC_PangolinAd fields and then
 * calls initSdk. Each loader reads those fields, builds an AdSlot, gets a TTAdNative from TTAdSdk
 * and turns SDK callbacks into calls on the caller's listener. So applyAdIds must run before any
 * load, and most loaders fail at once through their listener when the app id or their slot id is
 * empty. Loaded native express ads stay in static fields for the getters, setters and destroy
 * methods, and the reward result is passed between callbacks through the static mRewardVerify
 * flag.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.commonlib.DHCC_BaseApplication;
import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DHCC_CommonUtils;
import com.commonlib.util.DHCC_LogUtils;
import com.commonlib.util.DHCC_ScreenUtils;
import com.commonlib.util.DHCC_StringUtils;
import com.galderel.moduletencentad.listener.DHCC_AdSplashAdListener;
import com.galderel.moduletencentad.listener.DHCC_NativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;
import com.galderel.moduletencentad.listener.DHCC_PangolinNativeLoadListener;

import java.util.List;

/**
 * Description : 穿山甲广告sdk
 */
public class DHCC_PangolinAdSdkManager {

    /**
     * Tag for every debug and error log written by the reward video callbacks.
     */
    public static final String LOG_TAG = "PangolinAdSdkManager";

    /**
     * 横屏广告位标记的存储key
     */
    public static final String COUNT_AD_NATIVE_H = "COUNT_AD_NATIVE_H";

    /**
     * 竖屏广告位标记的存储key
     */
    public static final String COUNT_AD_NATIVE_V = "COUNT_AD_NATIVE_V";


    /**
     * Set by loadHorizontalAd on each load with a non-empty result and read by the getter and both
     * destroy methods. That method's render callback reads this field rather than a captured
     * local, so it acts on whichever ad is stored when it fires.
     */
    public static TTNativeExpressAd mHorizontalNativeAd;
    /**
     * Set by loadVerticalAd in the same way as the horizontal field, and read in the same places.
     */
    public static TTNativeExpressAd mVerticalNativeAd;
    /**
     * Set by loadFirstNativeAd. Unlike the other two fields, its callbacks only use it to render
     * and bind dislike, and they add the view passed to onRenderSuccess.
     */
    public static TTNativeExpressAd mFirstNativeAd;

    /**
     * 初始化appId
     */
    public static String initAppId = "";

    /**
     * 关闭广告
     */
    public interface OnClickDislikeListener {
        /**
         * Called with no arguments, so the dislike position and reason chosen by the user are not
         * passed on.
         */
        void onClickDislike();
    }


    /**
     * 激励视频广告是否完成  是否给与奖励
     */
    public static boolean mRewardVerify = false;

    /**
     * 开屏广告加载超时时间
     */
    public static final int AD_TIME_OUT = 3000;

    /**
     * 设置关闭广告
     */
    public static void bindDislikeCallback(DHCC_UniAdWraper uniAdWraper, Activity activity, OnClickDislikeListener listener) {
        // Returns without calling the listener when the wrapper holds no express ad, so no dislike
        // callback is bound and the caller gets no signal.
        if (uniAdWraper.getExpressAd() == null) {
            return;
        }
        // Only onSelected is forwarded. The listener fires whatever position, value or enforce
        // flag the user chose. Cancelling or merely showing the dislike dialog reaches no caller
        // code.
        uniAdWraper.getExpressAd().setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (listener != null) {
                    listener.onClickDislike();
                }
            }

            @Override
            public void onCancel() {
                //用户取消dislike
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * 初始化穿山甲广告
     */
    public static void initSdk() {
        // Makes init run once per app id. A repeat call with the same APP_ID returns at once. If
        // applyAdIds has since stored a different id, the check fails and the SDK is configured
        // again with the new id.
        if (TextUtils.equals(initAppId, DHCC_AdConstant.DHCC_PangolinAd.APP_ID)) {
            return;
        }

        // Builds the SDK configuration from the current APP_ID and the application name. The
        // custom controller below returns false for phone state, Android ID and alist, and an
        // empty IMEI, whatever the SDK asks.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(DHCC_AdConstant.DHCC_PangolinAd.APP_ID)
                //使用TextureView控件播放视频
                .useTextureView(true)
                .appName(DHCC_CommonUtils.getAppName(DHCC_BaseApplication.getInstance()))
                .titleBarTheme(1)
                //允许直接下载的网络状态集合
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .allowShowNotify(true)
                .debug(true)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return "";
                    }

                    //禁用Android ID
                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .build();

        // initAppId is recorded only after TTAdSdk.init returns, so if init throws, the guard
        // above does not block a later retry.
        TTAdSdk.init(DHCC_BaseApplication.getInstance(), config);
        initAppId = DHCC_AdConstant.DHCC_PangolinAd.APP_ID;
    }


    /**
     * 应用穿山甲广告Id
     */
    public static void applyAdIds(DHCC_PangolinAdIdEntity pangolinAdIdEntity) {
        // The entity's list may be null. It is replaced by an empty bean below, so the slot-id
        // getters run on an object instead of throwing.
        DHCC_AdIdListBean adIdListBean = pangolinAdIdEntity.getList();
        // APP_ID is overwritten before the list is checked, so a new media id takes effect even
        // when the entity carries no slot ids.
        DHCC_AdConstant.DHCC_PangolinAd.APP_ID = DHCC_StringUtils.safeString(pangolinAdIdEntity.getMedia_id());
        if (null == adIdListBean) {
            adIdListBean = new DHCC_AdIdListBean();
        }
        // All five slot ids are overwritten on every call. A slot missing from a newer entity
        // replaces the old id with whatever safeString returns for it, rather than keeping the
        // earlier value.
        DHCC_AdConstant.DHCC_PangolinAd.SPLASH_AD_ID = DHCC_StringUtils.safeString(adIdListBean.getOpen_ad());
        DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID = DHCC_StringUtils.safeString(adIdListBean.getVideo_ad());
        DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID = DHCC_StringUtils.safeString(adIdListBean.getNative_horizontal_ad());
        DHCC_AdConstant.DHCC_PangolinAd.NATIVE_VERTICAL_AD_ID = DHCC_StringUtils.safeString(adIdListBean.getNative_vertical_ad());
        DHCC_AdConstant.DHCC_PangolinAd.INSERT_SCREEN_AD_ID = DHCC_StringUtils.safeString(adIdListBean.getInsert_screen_ad());
        //sdk配置
        initSdk();
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(final Activity activity, final ViewGroup container, int adCloseHeight, final DHCC_AdSplashAdListener adLoadListener) {
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.SPLASH_AD_ID)
                .setImageAcceptedSize(DHCC_ScreenUtils.getScreenWidth(activity), DHCC_ScreenUtils.getScreenHeight(activity) - adCloseHeight)
                .build();
        // The image size asked for is the full screen width by the screen height minus
        // adCloseHeight. For example, a 1080x2340 screen with adCloseHeight 300 requests
        // 1080x2040.
        final TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // AD_TIME_OUT (3000) is passed as the load timeout. A timeout is reported exactly like a
        // load error, through onError.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                if (null != adLoadListener) {
                    adLoadListener.onError();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (null != adLoadListener) {
                    adLoadListener.onError();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without calling the listener, so the caller hears nothing for
                // this case.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view is placed only when the view and container exist and the
                // activity is not finishing, replacing anything already in the container.
                // Otherwise the caller gets onError, but the interaction listener below is still
                // set on the ad.
                if (view != null && container != null && !activity.isFinishing()) {
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    if (null != adLoadListener) {
                        adLoadListener.onError();
                    }
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions are ignored. Only the end of the splash, by skip or
                    // by countdown, reaches the caller.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Both skip and time-over report onSuccess, so the caller treats either as
                    // "splash finished" and cannot tell them apart.
                    @Override
                    public void onAdSkip() {
                        if (null != adLoadListener) {
                            adLoadListener.onSuccess();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (null != adLoadListener) {
                            adLoadListener.onSuccess();
                        }
                    }
                });
            }
        }, AD_TIME_OUT);
    }


    /**
     * 加载第一个信息流广告(只有一个广告位)
     */
    public static void loadFirstNativeAd(Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // This loader requests the horizontal slot id, so it fails when only the vertical id is
        // configured.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID) || TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID)) {
            if (null != nativeLoadListener) {
                nativeLoadListener.onFail();
            }
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The container is emptied before the request, so an earlier ad disappears even if this
        // load then fails.
        viewGroup.removeAllViews();

        //计算view的宽度
        float widthPx = DHCC_ScreenUtils.getScreenWidth(context) * 0.8F - DHCC_ScreenUtils.dp2px(context, 20F) * 2;
        // The width is 80% of the screen minus 20dp padding on each side, converted to dp. For
        // example, a 1080px screen at density 3 gives 864 - 120 = 744px, which is 248dp.
        float width = DHCC_ScreenUtils.px2dp(context, widthPx);
        // Asks for a single ad. Height is passed as 0, so only the width comes from the screen
        // calculation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();

        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears the container on error as well, so a failed load never leaves stale
                // content.
                viewGroup.removeAllViews();
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as onFail, and no field is changed.
                if (ads == null || ads.size() == 0) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                // Only the first ad is used. The static field is replaced without touching the
                // previous ad.
                mFirstNativeAd = ads.get(0);

                mFirstNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onFail();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view passed to this callback is added only after rendering succeeds,
                        // so the container stays empty until then.
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onSuccess();
                        }
                    }
                });
                // Dislike needs an Activity, so with any other Context no dislike handler is
                // bound. When the user picks a reason, the ad view is removed but the caller's
                // listener is not told.
                if (context instanceof Activity) {
                    mFirstNativeAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            viewGroup.removeAllViews();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                }
                // Starts rendering. Success or failure arrives through the interaction listener
                // set above.
                mFirstNativeAd.render();
            }
        });
    }

    /**
     * 加载横屏信息流广告
     */
    public static void loadHorizontalAd(Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // Requires both the app id and the horizontal slot id, and reports onFail before creating
        // any SDK objects.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID) || TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID)) {
            if (null != nativeLoadListener) {
                nativeLoadListener.onFail();
            }
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Uses the full screen width in dp. For example, 1080px at density 3 gives 360dp, with
        // height 0.
        float width = DHCC_ScreenUtils.px2dp(context, DHCC_ScreenUtils.getScreenWidth(context));
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID)
                .setExpressViewAcceptedSize(width, 0)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                mHorizontalNativeAd = ads.get(0);
                // Guards against a null first element in a non-empty list and reports it as
                // onFail.
                if (mHorizontalNativeAd == null) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                // The express view is placed before rendering and placed again on render success.
                // removeAllViews first detaches it from this container, so the getParent check
                // skips only a view attached to some other parent, which addView would reject.
                View adView = mHorizontalNativeAd.getExpressAdView();
                if (null != adView) {
                    viewGroup.removeAllViews();
                    if (adView.getParent() == null) {
                        viewGroup.addView(adView);
                    }
                }

                mHorizontalNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onFail();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onSuccess fires before the dislike binding and before the view is placed
                        // again, so caller code in onSuccess runs before the container is
                        // refilled.
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onSuccess();
                        }
                        // Reads the static field again, which may have been replaced or cleared by
                        // a setter since the load.
                        if (mHorizontalNativeAd == null) {
                            return;
                        }
                        if (context instanceof Activity) {
                            // A dislike choice is reported to the caller as onFail, and the ad
                            // view itself is left in the container.
                            bindDislikeCallback(new DHCC_UniAdWraper(mHorizontalNativeAd), (Activity) context, new OnClickDislikeListener() {
                                @Override
                                public void onClickDislike() {
                                    if (null != nativeLoadListener) {
                                        nativeLoadListener.onFail();
                                    }
                                }
                            });
                        }
                        View adView = mHorizontalNativeAd.getExpressAdView();
                        if (null != adView) {
                            viewGroup.removeAllViews();
                            if (adView.getParent() == null) {
                                viewGroup.addView(adView);
                            }
                        }
                    }
                });
                // Rendering starts only after the listener is set, so neither render outcome can
                // be missed.
                mHorizontalNativeAd.render();
            }
        });

    }

    /**
     * 加载竖屏信息流广告
     */
    public static void loadVerticalAd(final Context context, ViewGroup viewGroup, DHCC_NativeLoadListener nativeLoadListener) {
        // Same flow as loadHorizontalAd, but it uses the vertical slot id and mVerticalNativeAd.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID) || TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_VERTICAL_AD_ID)) {
            if (null != nativeLoadListener) {
                nativeLoadListener.onFail();
            }
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Half the screen width in dp. For example, 360dp gives 180dp, with height 0.
        float width = DHCC_ScreenUtils.px2dp(context, DHCC_ScreenUtils.getScreenWidth(context)) / 2;
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.NATIVE_VERTICAL_AD_ID)
                .setExpressViewAcceptedSize(width, 0)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                mVerticalNativeAd = ads.get(0);
                // A null first element in a non-empty list is reported as onFail, as in the
                // horizontal loader.
                if (mVerticalNativeAd == null) {
                    if (null != nativeLoadListener) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }

                // Placed before rendering and again on render success. The getParent check again
                // skips a view attached somewhere else.
                View adView = mVerticalNativeAd.getExpressAdView();
                if (null != adView) {
                    viewGroup.removeAllViews();
                    if (adView.getParent() == null) {
                        viewGroup.addView(adView);
                    }
                }
                mVerticalNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onFail();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onSuccess comes before the dislike binding and before the view is
                        // placed, matching the horizontal loader.
                        if (null != nativeLoadListener) {
                            nativeLoadListener.onSuccess();
                        }
                        if (mVerticalNativeAd == null) {
                            return;
                        }
                        if (context instanceof Activity) {
                            // A dislike choice is reported as onFail and the view is left in
                            // place.
                            bindDislikeCallback(new DHCC_UniAdWraper(mVerticalNativeAd), (Activity) context, new OnClickDislikeListener() {
                                @Override
                                public void onClickDislike() {
                                    if (null != nativeLoadListener) {
                                        nativeLoadListener.onFail();
                                    }
                                }
                            });
                        }
                        View adView = mVerticalNativeAd.getExpressAdView();
                        if (null != adView) {
                            viewGroup.removeAllViews();
                            if (adView.getParent() == null) {
                                viewGroup.addView(adView);
                            }
                        }
                    }
                });
                // Render starts after the listener is set.
                mVerticalNativeAd.render();
            }
        });

    }

    /**
     * @param horizontal         是否为横屏广告
     * @param width              广告宽度
     * @param height             广告高度
     * @param nativeLoadListener 广告回调
     */
    public static void loadNativeAd(Context context, final boolean horizontal, float width, float height, DHCC_PangolinNativeLoadListener nativeLoadListener) {
        //横屏和竖屏使用不同的广告位Id
        String codeId = "";
        // The orientation flag alone picks the slot. true uses the horizontal id and false the
        // vertical id.
        if (horizontal) {
            codeId = DHCC_AdConstant.DHCC_PangolinAd.NATIVE_HORIZONTAL_AD_ID;
        } else {
            codeId = DHCC_AdConstant.DHCC_PangolinAd.NATIVE_VERTICAL_AD_ID;
        }

        // Fails when either the app id or the chosen slot id is empty. This check covers only the
        // selected orientation's id.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID) || TextUtils.isEmpty(codeId)) {
            if (null != nativeLoadListener) {
                nativeLoadListener.onFail();
            }
            return;
        }

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Width and height are passed to the SDK exactly as the caller gave them. The wrappers
        // below pass 0 for height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != nativeLoadListener) {
                    nativeLoadListener.onFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (null == list || list.isEmpty()) {
                    if (nativeLoadListener != null) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                // Only the first ad is used, and it is not stored in any static field, so
                // destroyAllAds and releaseAllAds never reach it.
                TTNativeExpressAd ad = list.get(0);
                if (ad == null) {
                    if (nativeLoadListener != null) {
                        nativeLoadListener.onFail();
                    }
                    return;
                }
                // The caller receives the wrapped ad before rendering starts and is responsible
                // for taking its view and placing it. This method adds no view to any container.
                if (nativeLoadListener != null) {
                    nativeLoadListener.onAdLoaded(new DHCC_UniAdWraper(ad));
                }

                // Writes true under COUNT_AD_NATIVE_H or COUNT_AD_NATIVE_V through DHCC_SPManager
                // once an ad has loaded, before render succeeds. Nothing in this class writes
                // false.
                saveAdCountFlag(horizontal ? COUNT_AD_NATIVE_H : COUNT_AD_NATIVE_V, true);

                // onRender(0) is sent before rendering starts, and sent again on render success
                // along with onRender(500). A render failure is reported as onFail.
                if (nativeLoadListener != null) {
                    nativeLoadListener.onRender(0);
                }


                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure comes after onAdLoaded and onRender(0) have already
                        // been sent, so the caller may hold a wrapper for an ad that never
                        // rendered.
                        if (nativeLoadListener != null) {
                            nativeLoadListener.onFail();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        if (nativeLoadListener != null) {
                            nativeLoadListener.onRender(0);
                            nativeLoadListener.onRender(500);
                        }
                    }
                });
                //调用render开始渲染广告
                ad.render();

            }
        });
    }

    /**
     * @param rightPadding 广告view右边预留padding
     */
    public static void loadHorizontalNativeAdWithOffset(Context context, int rightPadding, DHCC_PangolinNativeLoadListener nativeLoadListener) {
        // Full screen width in dp minus the caller's padding, in dp. For example, 360dp with
        // rightPadding 20 requests a 340dp-wide horizontal ad.
        int adWidth = DHCC_ScreenUtils.px2dp(context, DHCC_ScreenUtils.getScreenWidth(context)) - rightPadding;
        loadNativeAd(context, true, adWidth, 0, nativeLoadListener);
    }


    /**
     * 加载竖屏广告 宽度为屏幕一半
     */
    public static void loadVerticalNativeAdHalfWidth(Context context, DHCC_PangolinNativeLoadListener nativeLoadListener) {
        // Integer half of the screen width in dp minus 6. For example, 360dp gives 174 and 361dp
        // gives 174 too, because of integer division.
        int adWidth = DHCC_ScreenUtils.px2dp(context, DHCC_ScreenUtils.getScreenWidth(context)) / 2 - 6;
        loadNativeAd(context, false, adWidth, 0, nativeLoadListener);
    }

    /**
     * 激励视频
     */
    public static void loadRewardVideoAd(Activity activity, DHCC_OnAdPlayListener playListener) {
        // Cleared before every load so a reward verified in an earlier video cannot turn this
        // video's close into onComplete.
        mRewardVerify = false;
        // Reports the missing id through onError with a fixed message and makes no SDK request.
        if (TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.APP_ID) || TextUtils.isEmpty(DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID)) {
            if (null != playListener) {
                playListener.onError("Pangolin_AD_APP_ID is null or PangolinAd_id is null");
            }
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The express size 500x500 and image size 1080x1920 are fixed and do not depend on the
        // device screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (playListener != null) {
                    // The SDK code and message are joined with "==". For example, code 5 with
                    // message "x" becomes "5==x".
                    playListener.onError(code + "==" + message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is attached before showRewardVideoAd, so onAdShow and
                // the reward callbacks reach it from the first frame.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // onShow goes to the caller before the debug log is written.
                        if (playListener != null) {
                            playListener.onShow();
                        }
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd bar click");
                    }

                    // The outcome is decided only when the ad closes: onComplete if the SDK
                    // verified the reward, otherwise onError with "onAdClose".
                    @Override
                    public void onAdClose() {
                        // The decision below reads the static flag, so it depends on
                        // onRewardVerify having run for this video before the close.
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd close");
                        if (playListener != null) {
                            if (mRewardVerify) {
                                playListener.onComplete();
                            } else {
                                playListener.onError("onAdClose");
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd onVideoError");
                        // Playback errors go to the caller's onError with a fixed message. No
                        // state is changed here.
                        if (playListener != null) {
                            playListener.onError("rewardVideoAd onVideoError");
                        }
                    }

                    // 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        DHCC_LogUtils.e(LOG_TAG, "Callback --> " + logString);
                        // The SDK's verdict is stored in the static flag, which onAdClose reads. A
                        // later load resets the flag at its start.
                        DHCC_PangolinAdSdkManager.mRewardVerify = rewardVerify;
                    }

                    // The newer reward-arrived callback is left empty, so only onRewardVerify
                    // decides the reward.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        DHCC_LogUtils.debug(LOG_TAG, "rewardVideoAd onSkippedVideo");
                    }
                });
                // The video is shown as soon as the ad loads. Both cached callbacks are left empty
                // and play no part in when it is shown.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }


    /**
     * Empty lifecycle hooks. Calling them has no effect on any ad.
     */
    public static void onPause() {
    }

    public static void onResume() {
    }

    /**
     * 销毁所有信息流广告
     */
    public static void destroyAllAds() {
        // Each stored native ad is destroyed, but the fields keep their references, so the getters
        // still return the destroyed ads until a setter or a new load replaces them.
        if (mFirstNativeAd != null) {
            mFirstNativeAd.destroy();
        }
        if (mHorizontalNativeAd != null) {
            mHorizontalNativeAd.destroy();
        }
        if (mVerticalNativeAd != null) {
            mVerticalNativeAd.destroy();
        }
    }

    /**
     * 释放所有广告
     */
    public static void releaseAllAds() {
        // Performs the same three destroy calls as destroyAllAds, and likewise leaves the fields
        // set.
        if (mFirstNativeAd != null) {
            mFirstNativeAd.destroy();
        }
        if (mHorizontalNativeAd != null) {
            mHorizontalNativeAd.destroy();
        }
        if (mVerticalNativeAd != null) {
            mVerticalNativeAd.destroy();
        }
    }


    /**
     * 展示插屏广告
     */
    public static void showFullScreenVideoAd(Activity activity, DHCC_OnAdPlayListener playListener) {
        // Unlike the other loaders, this one makes no empty-id check before building the request.
        // Showing happens only in the cached callback below.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The insert-screen slot id is used with deep links allowed and a fixed 500x500 express
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DHCC_AdConstant.DHCC_PangolinAd.INSERT_SCREEN_AD_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)   //竖屏
                .build();

        //加载全屏视频广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (playListener != null) {
                    playListener.onError(code + "==" + message);
                }
            }

            // Nothing is done when the ad loads. Playback waits for the cached callback below.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            //视频资源缓存到本地后的回调，在此回调后播放
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // A null cached ad returns without telling the caller.
                if (null == ttFullScreenVideoAd) {
                    return;
                }
                // onShow is sent before the show call, so it reports that showing was started, not
                // that the ad is confirmed visible.
                if (playListener != null) {
                    playListener.onShow();
                }
                // Shows with the GAME_GIFT_BONUS scene constant and no custom scene name.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }


    /**
     * 保存广告位的标记
     */
    public static void saveAdCountFlag(String key, boolean value) {
        // Persists a single boolean under the given key. loadNativeAd is the only caller here and
        // always passes true.
        DHCC_SPManager.getInstance().putBoolean(key, value);
    }

    public static TTNativeExpressAd getHorizontalNativeAd() {
        return mHorizontalNativeAd;
    }

    public static TTNativeExpressAd getVerticalNativeAd() {
        return mVerticalNativeAd;
    }

    public static TTNativeExpressAd getFirstNativeAd() {
        return mFirstNativeAd;
    }

    /**
     * Each setter only swaps the stored reference. The previous ad is not destroyed, and the
     * destroy methods reach only the currently stored ads.
     */
    public static void setHorizontalNativeAd(TTNativeExpressAd ad) {
        mHorizontalNativeAd = ad;
    }

    public static void setVerticalNativeAd(TTNativeExpressAd ad) {
        mVerticalNativeAd = ad;
    }

    public static void setFirstNativeAd(TTNativeExpressAd ad) {
        mFirstNativeAd = ad;
    }
}
