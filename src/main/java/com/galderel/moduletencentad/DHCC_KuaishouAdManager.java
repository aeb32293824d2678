/*
 * Sets up the Kuaishou ad SDK (KsAdSDK) and loads and shows its native, splash, interstitial and
 * rewarded-video ads. applyAdIds copies the server-supplied slot IDs into
 * DHCC_AdConstant.DHCC_KuaishouAd and then calls initSdk, so it must run before any loader,
 * because each loader builds its KsScene from those IDs. Native ads are cached in static fields,
 * reused on the next load and drawn by bindNativeAdView into a layout inflated here. Splash,
 * interstitial and reward ads are not cached for reuse; their outcome is passed back through the
 * caller's listener callbacks. All state is static, so every caller shares it.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.commonlib.DHCC_BaseApplication;
import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.commonlib.util.DHCC_CommonUtils;
import com.commonlib.util.DHCC_ScreenUtils;
import com.commonlib.util.DHCC_StringUtils;
import com.galderel.moduletencentad.listener.DHCC_AdSplashAdListener;
import com.galderel.moduletencentad.listener.DHCC_KuaishouNativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手广告管理器
 */
public class DHCC_KuaishouAdManager {
    /**
     * The app id KsAdSDK was last initialized with. initSdk compares it with the configured id to
     * skip a repeated init, so an empty configured id matches this starting value and init does
     * not run.
     */
    public static String appId = "";
    /**
     * Last horizontal native ad from a successful load. The next loadHorizontalNativeAd renders it
     * right away before any new request; verticalNativeAd does the same for the vertical loader.
     */
    public static KsNativeAd horizontalNativeAd;
    public static KsNativeAd verticalNativeAd;
    /**
     * True only when the current load call has already rendered a cached ad. The load callback
     * reads it so that it does not bind a second ad into the same container; verticalAdLoaded
     * plays the same role for vertical loads.
     */
    public static boolean horizontalAdLoaded;
    public static boolean verticalAdLoaded;
    /**
     * Cleared at the start of every interstitial load and set to the first ad of a non-empty
     * response just before it is shown.
     */
    public static KsInterstitialAd interstitialAd;
    public static KsRewardVideoAd rewardVideoAd;
    /**
     * Reset at the start of each reward load and set by onRewardVerify. onPageDismiss reports
     * completion only while it is true, so closing the ad before verification reports nothing.
     */
    public static boolean rewardVerified;

    /**
     * Each ID is passed through DHCC_StringUtils.nonNull before it is stored. These constants are
     * the only source the loaders read their slot IDs from.
     */
    public static void applyAdIds(DHCC_KuaishouAdIdEntity entity) {
        DHCC_AdIdListBean adIds = entity.getList();

        DHCC_AdConstant.DHCC_KuaishouAd.appId = DHCC_StringUtils.nonNull(entity.getMedia_id());

        // A missing ID list is replaced with a new empty bean, so the slot ID assignments below
        // still run instead of failing on null.
        if (adIds == null) {
            adIds = new DHCC_AdIdListBean();
        }

        DHCC_AdConstant.DHCC_KuaishouAd.splashAdId = DHCC_StringUtils.nonNull(adIds.getOpen_ad());
        DHCC_AdConstant.DHCC_KuaishouAd.rewardVideoAdId = DHCC_StringUtils.nonNull(adIds.getVideo_ad());
        DHCC_AdConstant.DHCC_KuaishouAd.nativeHorizontalAdId = DHCC_StringUtils.nonNull(adIds.getNative_horizontal_ad());
        DHCC_AdConstant.DHCC_KuaishouAd.nativeVerticalAdId = DHCC_StringUtils.nonNull(adIds.getNative_vertical_ad());
        DHCC_AdConstant.DHCC_KuaishouAd.contentId = DHCC_StringUtils.nonNull(adIds.getKs_content_id());
        DHCC_AdConstant.DHCC_KuaishouAd.interstitialAdId = DHCC_StringUtils.nonNull(adIds.getInsert_screen_ad());


        // Runs after appId has been assigned, because initSdk compares against and initializes
        // with DHCC_AdConstant.DHCC_KuaishouAd.appId.
        initSdk();
    }

    /**
     * 快手自渲染原生广告
     */
    public static void bindNativeAdView(Context context, boolean isHorizontal, ViewGroup adContainer, DHCC_UniAdWraper uniAdWraper) {
        // Inflates the vertical layout by default and replaces it with the horizontal one when
        // isHorizontal is set. A null wrapper or a wrapper without a KsNativeAd returns below,
        // leaving adContainer untouched.
        View nativeAdView = View.inflate(context, R.layout.dhcc_ad_layout_vertical_container_ks, null);
        if (isHorizontal) {
            nativeAdView = View.inflate(context, R.layout.dhcc_ad_layout_horizontal_container_ks, null);
        }

        if (uniAdWraper == null) {
            return;
        }

        if (uniAdWraper.getKsNativeAd() == null) {
            return;
        }

        // Emptying the container leaves exactly one ad layout in it. The parent check detaches the
        // view first, since Android's addView throws for a view that already has a parent.
        adContainer.removeAllViews();
        ViewGroup parent1 = (ViewGroup) nativeAdView.getParent();
        if (parent1 != null) {
            parent1.removeView(nativeAdView);
        }

        adContainer.addView(nativeAdView);

        //大图
        ImageView img_poster = nativeAdView.findViewById(R.id.img_poster);

        //组图
        ImageView ad_img_1 = nativeAdView.findViewById(R.id.ad_img_1);
        ImageView ad_img_2 = nativeAdView.findViewById(R.id.ad_img_2);
        ImageView ad_img_3 = nativeAdView.findViewById(R.id.ad_img_3);

        //视频
        FrameLayout video_container = nativeAdView.findViewById(R.id.video_container);

        //优选渲染
        ImageView app_logo = nativeAdView.findViewById(R.id.app_logo);
        TextView app_name = nativeAdView.findViewById(R.id.app_name);
        TextView text_desc = nativeAdView.findViewById(R.id.text_desc);

        // The material type decides which area gets content. The description, app name and icon
        // are filled for every type, so any other value leaves only those text and icon fields
        // set.
        KsNativeAd nativeAd = uniAdWraper.getKsNativeAd();
        //素材样式（素材类型）：
        //1为视频/Video，2为大图/LargeImage， 3为组图/GroupImage
        final int patternType = nativeAd.getMaterialType();
        final int interactionType = nativeAd.getInteractionType();

        text_desc.setText(nativeAd.getAdDescription());
        // The name and logo are hidden when their value is empty, so the layout collapses instead
        // of showing a blank label or icon.
        app_name.setVisibility(TextUtils.isEmpty(nativeAd.getAppName()) ? View.GONE : View.VISIBLE);
        app_name.setText(DHCC_StringUtils.nonNull(nativeAd.getAppName()));
        final String url = nativeAd.getAppIconUrl();
        app_logo.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        Glide.with(context).load(url).into(app_logo);

        //广告点击的交互
        final List<View> clickView = new ArrayList<>();
        clickView.add(adContainer);
        nativeAd.registerViewForInteraction((Activity) context, adContainer, clickView, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener dialogClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        switch (patternType) {
            case 1:
                // The SDK video view is built with sound on and dataFlowAutoStart off.
                View videoView = nativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .dataFlowAutoStart(false).build());
                // A view with no parent goes straight into video_container. Otherwise its current
                // parent is emptied so the view can move here, and any exception on that path is
                // swallowed, leaving video_container as it was.
                if (videoView != null && videoView.getParent() == null) {
                    video_container.removeAllViews();
                    video_container.addView(videoView);
                } else {
                    try {
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        parent.removeAllViews();
                        video_container.removeAllViews();
                        video_container.addView(videoView);
                    } catch (Exception ignored) {

                    }
                }
                // A play listener is attached only for interaction type 2, and its callbacks are
                // all empty.
                if (interactionType == 2) {
                    nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayPause() {

                        }

                        @Override
                        public void onVideoPlayResume() {

                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {

                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }

                        @Override
                        public void onVideoPlayReady() {

                        }
                    });
                }
                break;
            case 2:
                // Only the first image of the list is used as the poster. A null or invalid first
                // image leaves img_poster without a picture.
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    KsImage image = nativeAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        Glide.with(context).load(image.getImageUrl()).into(img_poster);
                    }
                }
                break;
            case 3:
                List<KsImage> imageList = nativeAd.getImageList();
                // An empty or missing list ends the method. Otherwise indexes 0 to 2 map to the
                // three image slots and later images are ignored; for example, four images with
                // index 1 invalid fill ad_img_1 and ad_img_3 only.
                if (imageList == null || imageList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < imageList.size(); i++) {
                    KsImage image = nativeAd.getImageList().get(i);
                    if (image == null || !image.isValid()) {
                        continue;
                    }
                    if (i == 0) {
                        Glide.with(context).load(image.getImageUrl()).into(ad_img_1);
                    } else if (i == 1) {
                        Glide.with(context).load(image.getImageUrl()).into(ad_img_2);
                    } else if (i == 2) {
                        Glide.with(context).load(image.getImageUrl()).into(ad_img_3);
                    }
                }
                break;
        }
    }

    /**
     * A changed configured app id makes the SDK initialize again, while calling applyAdIds again
     * with the same id does nothing here.
     */
    public static void initSdk() {
        if (TextUtils.equals(appId, DHCC_AdConstant.DHCC_KuaishouAd.appId)) {
            return;
        }

        // The SDK is bound to the application instance, not an Activity, so it can outlive any
        // single screen.
        KsAdSDK.init(DHCC_BaseApplication.getInstance(), new SdkConfig.Builder()
                .appId(DHCC_AdConstant.DHCC_KuaishouAd.appId)
                .appName(DHCC_CommonUtils.getAppName(DHCC_BaseApplication.getInstance()))
                .showNotification(true) // 是否显示sdk下载任务的通知栏
                .debug(false)// 是否开启sdk debug日志
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadInstalledPackages() {
                        return false;
                    }

                    /**
                     * 不向快手传递MAC地址。
                     * @return
                     */
                    @Override
                    public boolean canUseMacAddress() {
                        return false;
                    }

                    /**
                     * 返回空代表不传递MAC地址
                     * @return
                     */
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return null;
                    }
                })
                .build());
        // Recorded only after KsAdSDK.init returns, so an init that throws leaves the old value
        // and the next call tries again.
        appId = DHCC_AdConstant.DHCC_KuaishouAd.appId;
    }

    /**
     * 加载并刷新原生广告（横向）
     */
    public static void loadHorizontalNativeAd(Context context, ViewGroup adContainer, DHCC_KuaishouNativeLoadListener loadListener) {
        // Cleared on every call so the callback only sees whether this call rendered a cached ad.
        horizontalAdLoaded = false;

        // A cached ad is shown at once. The method stops there unless
        // DHCC_AdConstant.DHCC_TencentAd.reloadHorizontalNativeAd is set, so a network request
        // runs only when there is no cache or a reload was asked for.
        KsNativeAd nativeAd = horizontalNativeAd;
        if (nativeAd != null) {
            horizontalAdLoaded = true;
            bindNativeAdView(context, true, adContainer, new DHCC_UniAdWraper(nativeAd));
            if (!DHCC_AdConstant.DHCC_TencentAd.reloadHorizontalNativeAd) {
                return;
            }
        }

        // The slot ID is converted to long with 0L passed as the default, and one ad is requested.
        KsScene scene = new KsScene.Builder(DHCC_StringUtils.toLong(DHCC_AdConstant.DHCC_KuaishouAd.nativeHorizontalAdId, 0L)).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    loadListener.onFail();
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onFail();
                    }
                } else {
                    // The new ad replaces the cache and goes to the listener, and the reload flag
                    // is cleared so the next call serves from cache. It is bound only if nothing
                    // was rendered earlier in this call. Trace: first call with no cache binds the
                    // new ad; a later call with a cache and reload set binds the old ad now and
                    // keeps the new one for the next call.
                    setHorizontalNativeAd(adList.get(0));
                    if (loadListener != null) {
                        loadListener.onSuccess(new DHCC_UniAdWraper(getHorizontalNativeAd()));
                    }

                    DHCC_AdConstant.DHCC_TencentAd.reloadHorizontalNativeAd = false;

                    if (!isHorizontalAdLoaded()) {
                        bindNativeAdView(context, true, adContainer, new DHCC_UniAdWraper(getHorizontalNativeAd()));
                    }
                }
            }
        });
    }

    /**
     * 加载并刷新原生广告（竖向）
     */
    public static void loadVerticalNativeAd(Context context, ViewGroup adContainer, DHCC_KuaishouNativeLoadListener loadListener) {
        // Mirrors loadHorizontalNativeAd with the vertical cache, the vertical flag and the
        // vertical layout.
        verticalAdLoaded = false;

        KsNativeAd nativeAd = verticalNativeAd;
        if (nativeAd != null) {
            verticalAdLoaded = true;
            bindNativeAdView(context, false, adContainer, new DHCC_UniAdWraper(nativeAd));
            if (!DHCC_AdConstant.DHCC_TencentAd.reloadVerticalNativeAd) {
                return;
            }
        }

        // Unlike the horizontal request, the scene also carries the screen width as the ad width.
        KsScene scene = new KsScene.Builder(DHCC_StringUtils.toLong(DHCC_AdConstant.DHCC_KuaishouAd.nativeVerticalAdId, 0L))
                .width(DHCC_ScreenUtils.getScreenWidth(context))
                .adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    loadListener.onFail();
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onFail();
                    }
                } else {
                    setVerticalNativeAd(adList.get(0));
                    if (loadListener != null) {
                        loadListener.onSuccess(new DHCC_UniAdWraper(getVerticalNativeAd()));
                    }

                    // Clearing the flag means later calls reuse verticalNativeAd until something
                    // sets reloadVerticalNativeAd again.
                    DHCC_AdConstant.DHCC_TencentAd.reloadVerticalNativeAd = false;

                    if (!isVerticalAdLoaded()) {
                        bindNativeAdView(context, false, adContainer, new DHCC_UniAdWraper(getVerticalNativeAd()));
                    }
                }
            }
        });
    }

    /**
     * 加载并展示开屏
     */
    public static void loadSplashAd(Activity activity, ViewGroup adContainer, TextView tv_enter, DHCC_AdSplashAdListener splashAdListener) {
        // A null load manager reports onError at once and skips the request.
        KsScene scene = new KsScene.Builder(DHCC_StringUtils.toLong(DHCC_AdConstant.DHCC_KuaishouAd.splashAdId, 0L)).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            if (splashAdListener != null) {
                splashAdListener.onError();
            }

            return;
        }
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (splashAdListener != null) {
                    splashAdListener.onError();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // onAdLoaded fires before the null check, so a listener can receive onAdLoaded
                // followed by onError when the SDK returns no ad.
                if (splashAdListener != null) {
                    splashAdListener.onAdLoaded();
                }

                if (ksSplashScreenAd == null) {
                    if (splashAdListener != null) {
                        splashAdListener.onError();
                    }

                    return;
                }

                // Both a natural end and a skip report onSuccess, and show errors report onError.
                // Clicks, the start of showing and download dialogs are ignored.
                View splashScreenView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowStart() {
                    }

                    @Override
                    public void onAdShowEnd() {
                        if (splashAdListener != null) {
                            splashAdListener.onSuccess();
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        if (splashAdListener != null) {
                            splashAdListener.onError();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        if (splashAdListener != null) {
                            splashAdListener.onSuccess();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });
                // The splash view is appended without clearing adContainer first, so any existing
                // children stay in it.
                adContainer.addView(splashScreenView);
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd(Activity activity, DHCC_OnAdPlayListener playListener) {
        // Clearing the field first means getInterstitialAd returns null until this request
        // produces an ad.
        interstitialAd = null;
        KsScene scene = new KsScene.Builder(DHCC_StringUtils.toLong(DHCC_AdConstant.DHCC_KuaishouAd.interstitialAdId, 0L)).build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (playListener != null) {
                    // The SDK error code and message are appended directly to the text with no
                    // separator.
                    playListener.onError("KsAdSDK插屏onError" + code + msg);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                // An empty or null list triggers no listener callback at all. On success onShow is
                // reported before the ad is stored and shown on the given activity with a default
                // play config.
                if (adList != null && adList.size() > 0) {
                    if (playListener != null) {
                        playListener.onShow();
                    }

                    setInterstitialAd(adList.get(0));
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();

                    getInterstitialAd().showInterstitialAd(activity, config);
                }
            }
        });
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd(Context context, DHCC_OnAdPlayListener playListener) {
        // Reset before the request so a verification left from an earlier ad cannot mark this one
        // complete.
        rewardVerified = false;
        KsScene scene = new KsScene.Builder(DHCC_StringUtils.toLong(DHCC_AdConstant.DHCC_KuaishouAd.rewardVideoAdId, 0L)).build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (playListener != null) {
                    playListener.onError("激励视频广告请求失败" + code + msg);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    setRewardVideoAd(adList.get(0));

                    // The first ad is shown only when isAdEnable is true; otherwise the listener
                    // gets onError. An empty or null list produces no callback.
                    if (getRewardVideoAd() != null && getRewardVideoAd().isAdEnable()) {
                        getRewardVideoAd().setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onPageDismiss() {
                                // Completion is reported only when the ad was dismissed after
                                // onRewardVerify set the flag.
                                if (rewardVerified) {
                                    if (playListener != null) {
                                        playListener.onComplete();
                                    }
                                }
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {

                            }

                            @Override
                            public void onVideoPlayEnd() {
                                // The no-argument Handler uses the looper of the thread running
                                // this callback. After 2000 ms it calls
                                // DHCC_FakeAdHelper.handleAdEnd with true, true and null.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DHCC_FakeAdHelper.getInstance().handleAdEnd(true, true, null);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                // onShow is reported when the video starts, not when it loads.
                                if (playListener != null) {
                                    playListener.onShow();
                                }
                            }

                            @Override
                            public void onVideoSkipToEnd(long playDuration) {
                                // Skipping to the end runs the same 2000 ms delayed handleAdEnd
                                // call as a natural end.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DHCC_FakeAdHelper.getInstance().handleAdEnd(true, true, null);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onRewardVerify() {
                                // Only this callback sets the flag, so the step and extra reward
                                // callbacks below have no effect on completion.
                                rewardVerified = true;
                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                            }

                            @Override
                            public void onExtraRewardVerify(int extraRewardType) {

                            }
                        });

                        // Context is cast to Activity and a null play config is passed, so callers
                        // must supply an Activity.
                        getRewardVideoAd().showRewardVideoAd((Activity) context, null);
                    } else {
                        if (playListener != null) {
                            playListener.onError("暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                        }
                    }
                }
            }
        });
    }

    public static KsNativeAd getHorizontalNativeAd() {
        return horizontalNativeAd;
    }

    public static KsNativeAd getVerticalNativeAd() {
        return verticalNativeAd;
    }

    public static boolean isHorizontalAdLoaded() {
        return horizontalAdLoaded;
    }

    public static boolean isVerticalAdLoaded() {
        return verticalAdLoaded;
    }

    public static KsInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static KsRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    /**
     * Called from the native load callbacks to replace the cached ad; the next load call renders
     * whatever this last stored.
     */
    public static void setHorizontalNativeAd(KsNativeAd horizontalNativeAd) {
        DHCC_KuaishouAdManager.horizontalNativeAd = horizontalNativeAd;
    }

    public static void setVerticalNativeAd(KsNativeAd verticalNativeAd) {
        DHCC_KuaishouAdManager.verticalNativeAd = verticalNativeAd;
    }

    /**
     * Called just before the interstitial is shown, so getInterstitialAd returns the ad currently
     * on screen.
     */
    public static void setInterstitialAd(KsInterstitialAd interstitialAd) {
        DHCC_KuaishouAdManager.interstitialAd = interstitialAd;
    }

    /**
     * Stored before the isAdEnable check, so even an ad that is not shown stays in the field until
     * the next reward load.
     */
    public static void setRewardVideoAd(KsRewardVideoAd rewardVideoAd) {
        DHCC_KuaishouAdManager.rewardVideoAd = rewardVideoAd;
    }
}
