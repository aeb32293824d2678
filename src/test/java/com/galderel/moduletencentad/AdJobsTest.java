/*
 * Robolectric tests, each running one job of the ad module through its public entry points against
 * config served through AdTestBase. fetchConfig loads the ids, switches and per-slot networks, and
 * serverChooses changes which network a slot uses. advance and await let delayed and background
 * work finish before assertions. The Calls recorder stands in for every listener type so a test
 * can compare the exact order of callbacks.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.manager.DHCC_AppConfigManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DHCC_DataCacheUtils;
import com.commonlib.util.DHCC_DateUtils;
import com.galderel.moduletencentad.listener.DHCC_AppAdSplashListener;
import com.galderel.moduletencentad.listener.DHCC_KuaishouNativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_NativeLoadListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;
import com.galderel.moduletencentad.listener.DHCC_PangolinNativeLoadListener;
import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One test a job of the module, each started where the app starts it. */
public class AdJobsTest extends AdTestBase {

    /** Records the calls a listener got, in order. */
    static class Calls implements DHCC_OnAdPlayListener, DHCC_AppAdSplashListener, DHCC_NativeLoadListener,
            DHCC_KuaishouNativeLoadListener, DHCC_PangolinNativeLoadListener {
        /**
         * Callback names in the order they arrived; tests compare the whole list, so an extra or
         * missing call fails the test.
         */
        final List<String> list = new ArrayList<>();
        /**
         * Last Pangolin wrapper passed to onAdLoaded, kept so a test can measure its view.
         */
        DHCC_UniAdWraper ad;

        public void onShow() { list.add("show"); }
        public void onComplete() { list.add("complete"); }
        public void onError(String msg) { list.add("error " + msg); }
        public void onFinish() { list.add("finish"); }
        public void onAdClicked(DHCC_AD_TYPE adType) { list.add("clicked " + adType); }
        public void onSuccess() { list.add("success"); }
        public void onFail() { list.add("fail"); }
        /**
         * Records "success true" when the Kuaishou wrapper carries a KsNativeAd; the no-argument
         * onSuccess from the native listener records a plain "success".
         */
        public void onSuccess(DHCC_UniAdWraper adData) { list.add("success " + (adData.getKsNativeAd() != null)); }
        /**
         * Records "loaded true" when the wrapper carries a Pangolin express ad.
         */
        public void onAdLoaded(DHCC_UniAdWraper adData) { ad = adData; list.add("loaded " + (adData.getExpressAd() != null)); }
        public void onRender(int delay) { list.add("render " + delay); }
    }

    @Test
    public void fetchAdConfigAppliesCachesAndInitsEveryNetwork() throws Exception {
        fetchConfig();

        // Each network records the app id it was initialised with; the expected values come from
        // the served config.
        assertEquals("1110001", DHCC_TencentAdManager.initAppId);
        assertEquals("5200001", DHCC_PangolinAdSdkManager.initAppId);
        assertEquals("700001", DHCC_KuaishouAdManager.appId);
        assertEquals("2002", DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID);
        assertEquals("3006", DHCC_AdConstant.DHCC_KuaishouAd.contentId);
        assertTrue(DHCC_AdConstant.DHCC_UnionAdConfig.openAd);
        // The Pangolin entity is cached under its own class name, so it has to be read back with
        // DHCC_PangolinAdIdEntity.class.
        assertEquals("5200001", DHCC_DataCacheUtils.getDataList(activity, DHCC_PangolinAdIdEntity.class).get(0).getMedia_id());
    }

    @Test
    public void initAdConfigStoresTheServersNetworkPerSlot() throws Exception {
        fetchConfig();
        // Edits the show_type part of the config, and writeConfig makes the next request return
        // it; codes 2 and 3 pick Pangolin and Kuaishou.
        JsonObject showType = config.getAsJsonObject("show_type");
        showType.addProperty("open_ad", 2);
        showType.addProperty("native_horizontal_ad", 3);
        showType.addProperty("native_vertical_ad", 2);
        showType.addProperty("video_ad", 3);
        showType.addProperty("insert_screen_ad", 2);
        writeConfig();

        // initAdConfig fetches in the background, so each stored value is awaited rather than
        // asserted at once; the open-ad choice is persisted in preferences under openAdTypeKey.
        DHCC_AppUnionAdManager.initAdConfig(activity);
        await(() -> DHCC_AppUnionAdManager.insertMediaType == 2 && DHCC_AppUnionAdManager.videoMediaType == 3);
        await(() -> DHCC_AppUnionAdManager.nativeVerticalMediaType == 2 && DHCC_AppUnionAdManager.nativeHorizontalMediaType == 3);
        await(() -> DHCC_SPManager.getInstance().getInt(DHCC_AppUnionAdManager.openAdTypeKey, 0) == 2);

        // Every slot maps code 2 to PANGOLIN and code 3 to KUAISHOU.
        assertEquals(DHCC_AD_TYPE.PANGOLIN, DHCC_AppUnionAdManager.getAdType(activity, "open_ad", true));
        assertEquals(DHCC_AD_TYPE.KUAISHOU, DHCC_AppUnionAdManager.getNativeHorizontalAdType(activity));
        assertEquals(DHCC_AD_TYPE.PANGOLIN, DHCC_AppUnionAdManager.getNativeVerticalAdType(activity));
        assertEquals(DHCC_AD_TYPE.KUAISHOU, DHCC_AppUnionAdManager.getAdType(activity, "video_ad", true));
        assertTrue(DHCC_AppUnionAdManager.isAdEnabled(true));
    }

    @Test
    public void splashShowsOnEachNetworkThenFinishes() throws Exception {
        fetchConfig();
        Calls tencentCalls = new Calls();
        FrameLayout tencent = newContainer();
        // Before the server chooses a network, the splash goes to Tencent, and clicking its view
        // is reported together with that network.
        DHCC_AppUnionAdManager.showSplashAd(activity, tencent, 0, tencentCalls);
        tencent.getChildAt(0).performClick();
        assertEquals(List.of("clicked TENCENT"), tencentCalls.list);
        // Media types 1 to 3 cover Tencent, Pangolin and Kuaishou in turn.
        for (int mediaType = 1; mediaType <= 3; mediaType++) {
            serverChooses("open_ad", mediaType);
            FrameLayout container = newContainer();
            Calls calls = new Calls();

            DHCC_AppUnionAdManager.showSplashAd(activity, container, 0, calls);

            // The splash view is attached during the call, but nothing is reported yet.
            assertEquals(1, container.getChildCount());
            assertTrue(calls.list.isEmpty());
            // 3100 ms is just past AD_TIME_OUT (3000 ms), and by then exactly one finish must have
            // arrived.
            advance(3100);
            assertEquals(List.of("finish"), calls.list);
        }
    }

    @Test
    public void nativeAdFillsTheContainerOnEachNetwork() throws Exception {
        fetchConfig();
        FrameLayout container = null;
        // Each network must put exactly one view into a fresh container.
        for (int mediaType = 1; mediaType <= 3; mediaType++) {
            serverChooses("native_horizontal_ad", mediaType);
            container = newContainer();

            DHCC_AppUnionAdManager.showNativeAd(activity, true, container);

            assertEquals(1, container.getChildCount());
        }
        // After the loop, the container holds the Kuaishou ad, so the text and the height come
        // from the Kuaishou layout.
        assertEquals("Kuaishou ad 3003", ((TextView) container.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(110, container.getLayoutParams().height);
    }

    @Test
    public void horizontalNativeAdSendsMessage1101() throws Exception {
        fetchConfig();
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        FrameLayout tencent = newContainer();
        FrameLayout pangolin = newContainer();

        // First a Tencent ad by default with the activity, then Pangolin twice (with the
        // application context and with the activity), then Tencent again explicitly.
        DHCC_AppUnionAdManager.showNativeHorizontalAd(activity, true, tencent, handler);
        serverChooses("native_horizontal_ad", 2);
        DHCC_AppUnionAdManager.showNativeHorizontalAd(activity.getApplicationContext(), true, newContainer(), handler);
        DHCC_AppUnionAdManager.showNativeHorizontalAd(activity, true, pangolin, handler);
        DHCC_AppUnionAdManager.showTencentNativeHorizontalAd(activity, newContainer(), handler);
        // 10 ms lets the posted messages be delivered.
        advance(10);

        // Every path, including the one with the application context, sends 1101 exactly once.
        assertEquals(List.of(1101, 1101, 1101, 1101), messages);
        assertTrue(tencent.getChildAt(0) instanceof NativeExpressADView);
        // The Pangolin container holds the same view the Pangolin manager keeps as its horizontal
        // ad.
        assertSame(DHCC_PangolinAdSdkManager.getHorizontalNativeAd().getExpressAdView(), pangolin.getChildAt(0));
    }

    @Test
    public void verticalNativeAdOnEachNetwork() throws Exception {
        fetchConfig();
        List<Integer> messages = new ArrayList<>();
        FrameLayout tencent = newContainer();
        FrameLayout pangolin = newContainer();
        FrameLayout kuaishou = newContainer();
        Calls calls = new Calls();

        // The Tencent call posts to a handler, while the Pangolin and Kuaishou calls report to the
        // recorder; the last call uses the application context.
        DHCC_AppUnionAdManager.showTencentNativeVerticalAd(activity, tencent, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
        DHCC_PangolinAdSdkManager.loadVerticalAd(activity, pangolin, calls);
        DHCC_KuaishouAdManager.loadVerticalNativeAd(activity, kuaishou, calls);
        DHCC_PangolinAdSdkManager.loadVerticalAd(activity.getApplicationContext(), newContainer(), calls);
        advance(10);

        // Only the Tencent call has a handler, so only one message arrives.
        assertEquals(List.of(1101), messages);
        // 160 is half of 320, the screen width that the Pangolin test below divides.
        assertEquals(160, tencent.getChildAt(0).getLayoutParams().width);
        assertEquals(160, pangolin.getChildAt(0).getLayoutParams().width);
        // The entries are, in call order, Pangolin, Kuaishou (a wrapper with a KsNativeAd) and
        // Pangolin from the application context.
        assertEquals(List.of("success", "success true", "success"), calls.list);
        assertEquals("Kuaishou 3004", ((TextView) kuaishou.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void pangolinNativeAdIsHandedToTheCaller() throws Exception {
        fetchConfig();
        Calls calls = new Calls();

        // The half-width variant hands the ad to the caller instead of a container, and render
        // notices follow with delays of 0, 0 and 500.
        DHCC_PangolinAdSdkManager.loadVerticalNativeAdHalfWidth(activity, calls);

        assertEquals(List.of("loaded true", "render 0", "render 0", "render 500"), calls.list);
        // Half of 320, minus 6.
        assertEquals(320 / 2 - 6, calls.ad.getExpressAd().getExpressAdView().getLayoutParams().width);
        DHCC_PangolinAdSdkManager.loadHorizontalNativeAdWithOffset(activity, 20, calls);
        // With an offset of 20, the width is 320 minus 20.
        assertEquals(320 - 20, calls.ad.getExpressAd().getExpressAdView().getLayoutParams().width);
        // Loading the vertical native ad sets the COUNT_AD_NATIVE_V flag in preferences.
        assertTrue(DHCC_SPManager.getInstance().getBoolean(DHCC_PangolinAdSdkManager.COUNT_AD_NATIVE_V, false));
        Calls failed = new Calls();
        // With 0 and 0 as the last numbers, the ad loads and renders once, and then the recorder
        // gets fail.
        DHCC_PangolinAdSdkManager.loadNativeAd(activity, true, 0, 0, failed);
        assertEquals(List.of("loaded true", "render 0", "fail"), failed.list);
    }

    @Test
    public void rewardVideoOnKuaishouCompletesAndReturnsToTheApp() throws Exception {
        fetchConfig();
        // Kuaishou serves the rewarded video.
        serverChooses("video_ad", 3);
        Calls calls = new Calls();

        DHCC_AppUnionAdManager.showVideoAd(activity, calls);

        // show and complete both arrive during the call.
        assertEquals(List.of("show", "complete"), calls.list);
        // The return to the app is delayed, so no activity starts until the clock has moved 2000
        // ms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        advance(2000);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), back.getComponent().getClassName());
        // These are the flags DHCC_FakeAdHelper.handleAdEnd adds to bring the same activity class
        // back to the front.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void insertAdShowsAndCountsTheDay() throws Exception {
        fetchConfig();
        DHCC_AppConfigManager.AppConfigEntity appConfig = new DHCC_AppConfigManager.AppConfigEntity();
        // Allows two interstitials a day, so the first call is within the limit.
        appConfig.adunion_insert_ad_num = 2;
        DHCC_AppConfigManager.getInstance().setConfig(appConfig);

        DHCC_AppUnionAdManager.showIndexInsertAd(activity);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The counter key is today's date plus insertCountKey, so the count restarts each day; one
        // show makes it 1.
        assertEquals(1, DHCC_SPManager.getInstance().getInt(DHCC_DateUtils.getCurrentDate() + DHCC_AppUnionAdManager.insertCountKey, 0));
    }

    @Test
    public void adErrorReachesTheServerUnlessRoutine() throws Exception {
        // Null, empty, the rewarded-video close message, the NONE type and two SDK-formatted
        // errors count as routine and are never sent.
        for (String routine : new String[]{null, "", "onADClose", "adType is NONE", "未知错误，详细码：102006,code=6000", "没有广告,code=5004"}) {
            DHCC_AppUnionAdManager.reportAdError(activity, routine, "Routine");
        }
        // Without a context, nothing is sent either.
        DHCC_AppUnionAdManager.reportAdError(null, "no context", "Routine");
        DHCC_AppUnionAdManager.reportAdError(activity, "render failed", "NativeAd");

        // Only the last report reaches the server; the sleep gives late uploads time to arrive
        // before the count is checked again.
        await(() -> server.errorReports().size() == 1);
        Thread.sleep(200);
        assertEquals(1, server.errorReports().size());
        Map<String, String> report = server.errorReports().get(0);
        // The location is "AppUnionAd::" followed by the tag passed in.
        assertEquals("AppUnionAd::NativeAd", report.get("location"));
        assertEquals("render failed", report.get("message"));
    }

    @Test
    public void lifecycleDestroysAndClearsTheAds() throws Exception {
        fetchConfig();
        FrameLayout tencent = newContainer();
        FrameLayout pangolin = newContainer();
        DHCC_TencentAdManager.loadHorizontalAd(activity, tencent, null);
        DHCC_PangolinAdSdkManager.loadHorizontalAd(activity, pangolin, null);

        // Pausing and resuming leave both ads in their containers.
        DHCC_AppUnionAdManager.pauseAds();
        DHCC_AppUnionAdManager.resumeAds();
        assertEquals(1, tencent.getChildCount());
        assertEquals(1, pangolin.getChildCount());
        // destroyAds empties the containers, but the Tencent reference survives; cleanupAds then
        // clears it.
        DHCC_AppUnionAdManager.destroyAds();
        assertEquals(0, tencent.getChildCount() + pangolin.getChildCount());
        assertNotNull(DHCC_TencentAdManager.mHorizontalNativeAd);
        DHCC_AppUnionAdManager.cleanupAds();
        assertNull(DHCC_TencentAdManager.mHorizontalNativeAd);
    }
}
