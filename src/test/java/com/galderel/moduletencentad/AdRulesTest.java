/*
 * Checks the module's selection and bookkeeping rules through its static entry points. These cover
 * which network a slot uses given the ids and the server's choice, the stored flag for rewards,
 * and how config replies are applied or cached. They also cover the reward fallback, the daily
 * insert-ad limit and Kuaishou native ad binding. Each test starts from the state AdTestBase
 * restores, sets ids, media types or app config directly, then reads the module's static fields,
 * stored preferences, dialogs and views to see the result. Most tests first call fetchConfig so
 * the sample config's ids are in place.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.entity.DHCC_TencentAdSwitchEntity;
import com.commonlib.manager.DHCC_AppConfigManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DHCC_DataCacheUtils;
import com.commonlib.util.DHCC_DateUtils;
import com.galderel.moduletencentad.AdJobsTest.Calls;
import com.google.gson.JsonObject;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The rules that the jobs rest on. */
public class AdRulesTest extends AdTestBase {

    /**
     * Sets the three reward video ids at once; an empty string leaves a network without an id,
     * which the selection checks use to make one or none of them available.
     */
    private static void setVideoIds(String tencent, String pangolin, String kuaishou) {
        DHCC_AdConstant.DHCC_TencentAd.rewardVideoId = tencent;
        DHCC_AdConstant.DHCC_PangolinAd.VIDEO_AD_ID = pangolin;
        DHCC_AdConstant.DHCC_KuaishouAd.rewardVideoAdId = kuaishou;
    }

    /**
     * The switch argument alone can turn the slot off: with it false the result is NONE even when
     * every id is set.
     */
    private DHCC_AD_TYPE videoType(boolean switchOn) {
        return DHCC_AppUnionAdManager.selectAdType(activity, "video_ad", switchOn);
    }

    @Test
    public void selectAdTypePicksTheNetwork() {
        // After the reset the video media type is 0, so with all three ids present the first
        // network, Tencent, is picked once the switch is on.
        setVideoIds("1", "2", "3");
        assertEquals(DHCC_AD_TYPE.NONE, videoType(false));
        assertEquals(DHCC_AD_TYPE.TENCENT, videoType(true));
        // Types 2 and 3 pick Pangolin and Kuaishou, and going back to 1 picks Tencent again, so
        // the choice follows the latest value set.
        DHCC_AppUnionAdManager.setVideoMediaType(2);
        assertEquals(DHCC_AD_TYPE.PANGOLIN, videoType(true));
        DHCC_AppUnionAdManager.setVideoMediaType(3);
        assertEquals(DHCC_AD_TYPE.KUAISHOU, videoType(true));
        DHCC_AppUnionAdManager.setVideoMediaType(1);
        assertEquals(DHCC_AD_TYPE.TENCENT, videoType(true));

        // a single network is used whatever the server chose
        setVideoIds("", "", "3");
        // The media type is still 1 here, yet Tencent has no id, so the only network with an id
        // wins.
        assertEquals(DHCC_AD_TYPE.KUAISHOU, videoType(true));
        setVideoIds("", "2", "");
        assertEquals(DHCC_AD_TYPE.PANGOLIN, videoType(true));
        setVideoIds("", "", "");
        assertEquals(DHCC_AD_TYPE.NONE, videoType(true));

        // no choice of the server: the first of Tencent, Pangolin, Kuaishou
        DHCC_AppUnionAdManager.setVideoMediaType(0);
        setVideoIds("", "2", "3");
        // With type 0 and no Tencent id, Pangolin comes before Kuaishou.
        assertEquals(DHCC_AD_TYPE.PANGOLIN, videoType(true));
    }

    @Test
    public void adTypeByCountFollowsTheStoredFlag() {
        // The stored boolean under this key decides between two networks: absent it reads false
        // and gives Pangolin, true gives Tencent; the reward test shows a verified Pangolin reward
        // writes true.
        String key = DHCC_AppUnionAdManager.rewardCountKey;
        assertEquals(DHCC_AD_TYPE.PANGOLIN, DHCC_AppUnionAdManager.getAdTypeByCount(key, true, "1", "2"));
        DHCC_AppUnionAdManager.putBooleanPref(key, true);
        assertEquals(DHCC_AD_TYPE.TENCENT, DHCC_AppUnionAdManager.getAdTypeByCount(key, true, "1", "2"));
        // A missing Tencent id falls back to Pangolin even when the flag asks for Tencent; a false
        // switch or no ids at all give NONE.
        assertEquals(DHCC_AD_TYPE.PANGOLIN, DHCC_AppUnionAdManager.getAdTypeByCount(key, true, "", "2"));
        assertEquals(DHCC_AD_TYPE.NONE, DHCC_AppUnionAdManager.getAdTypeByCount(key, false, "1", "2"));
        assertEquals(DHCC_AD_TYPE.NONE, DHCC_AppUnionAdManager.getAdTypeByCount(key, true, "", ""));
    }

    @Test
    public void fetchCallsTheListenerOnceAlsoWhenARequestFails() throws Exception {
        // Dropping the pangolin section makes that part of the fetch fail, which must neither hold
        // back nor repeat the listener.
        config.remove("pangolin");
        writeConfig();

        int[] results = new int[1];
        DHCC_AppUnionAdManager.fetchAdConfig(activity, () -> results[0]++);
        await(() -> results[0] == 1);
        // Keeps running the main Looper after the first call, so a late second call of the
        // listener would be counted before the check.
        settle();

        assertEquals(1, results[0]);
        assertEquals("1110001", DHCC_AdConstant.DHCC_TencentAd.appId);
        // Pangolin's id keeps the empty value the reset gave it, while Tencent's is taken from its
        // reply.
        assertEquals("", DHCC_AdConstant.DHCC_PangolinAd.APP_ID);
    }

    @Test
    public void switchReplyWithoutListIsNeitherCachedNorApplied() throws Exception {
        // A switch object with no list inside.
        config.add("switch", new JsonObject());
        writeConfig();

        int[] results = new int[1];
        DHCC_AppUnionAdManager.fetchAdConfig(activity, () -> results[0]++);
        // Waiting also for all three app ids lets the other replies land, so the checks below run
        // after the whole fetch.
        await(() -> results[0] == 1 && !DHCC_AdConstant.DHCC_KuaishouAd.appId.isEmpty() && !DHCC_AdConstant.DHCC_TencentAd.appId.isEmpty()
                && !DHCC_AdConstant.DHCC_PangolinAd.APP_ID.isEmpty());
        settle();

        assertFalse(DHCC_AdConstant.DHCC_UnionAdConfig.openAd);
        // The openAd switch stays off and no switch list is cached.
        assertNull(DHCC_DataCacheUtils.getDataList(activity, DHCC_TencentAdSwitchEntity.class));
    }

    @Test
    public void cachedIdsAreAppliedOnANewStartAndAdsCanBeDisabled() throws Exception {
        fetchConfig();
        // Clearing the statics after a fetch mimics a new start, so the values below can only come
        // from what the fetch cached.
        resetModuleState();

        DHCC_AppUnionAdManager.loadCachedAdIds(activity);

        assertEquals("1003", DHCC_AdConstant.DHCC_TencentAd.nativeHorizontalId);
        assertEquals("2005", DHCC_AdConstant.DHCC_PangolinAd.INSERT_SCREEN_AD_ID);
        assertEquals("3001", DHCC_AdConstant.DHCC_KuaishouAd.splashAdId);
        // Cached data reaches the Pangolin SDK manager's init id and the insert-ad switch, not
        // only the slot ids.
        assertEquals("5200001", DHCC_PangolinAdSdkManager.initAppId);
        assertTrue(DHCC_AdConstant.DHCC_UnionAdConfig.indexInsertAd);

        DHCC_AppConfigManager.AppConfigEntity appConfig = new DHCC_AppConfigManager.AppConfigEntity();
        // With ads disabled in the app config, loading the cache again turns the switches off
        // although the cached data is unchanged.
        appConfig.ad_disabled = true;
        DHCC_AppConfigManager.getInstance().setConfig(appConfig);
        DHCC_AppUnionAdManager.loadCachedAdIds(activity);
        assertFalse(DHCC_AdConstant.DHCC_UnionAdConfig.indexInsertAd);
        assertFalse(DHCC_AdConstant.DHCC_UnionAdConfig.openAd);
    }

    @Test
    public void rewardFallsBackAtMostMaxRetryCountTimesAndCompletesOnlyWhenVerified() throws Exception {
        // Without a Kuaishou reward id every Kuaishou attempt fails.
        config.getAsJsonObject("kuaishou").getAsJsonObject("list").remove("video_ad");
        writeConfig();
        fetchConfig();
        Calls calls = new Calls();
        // The flag is static and resetModuleState does not touch RewardVideoAD, so finally
        // restores it for the steps and tests that follow.
        RewardVideoAD.rewardGranted = false;
        try {
            DHCC_AppUnionAdManager.showVideoAd(activity, calls);
        } finally {
            RewardVideoAD.rewardGranted = true;
        }

        // Tencent closes unrewarded, Kuaishou fails, twice over; then the caller gets Kuaishou's error
        assertEquals(3, calls.list.size());
        assertEquals(List.of("show", "show"), calls.list.subList(0, 2));
        // The entry is passed as the message so a failing check shows what actually arrived.
        assertTrue(calls.list.get(2), calls.list.get(2).startsWith("error 激励视频广告请求失败"));
        // "onADClose" is a routine message: only Kuaishou's two errors are uploaded
        await(() -> server.errorReports().size() == 2);
        // The short sleep gives any further report time to arrive, so a third upload would show up
        // in the list below.
        Thread.sleep(200);
        List<String> places = server.errorReports().stream().map(r -> r.get("location")).collect(Collectors.toList());
        assertEquals(List.of("AppUnionAd::KuaishouReward", "AppUnionAd::KuaishouReward"), places);

        // a verified Pangolin reward completes
        serverChooses("video_ad", 2);
        // With Pangolin chosen, a granted reward reports show and then complete, with no error.
        Calls pangolin = new Calls();
        DHCC_AppUnionAdManager.showVideoAd(activity, pangolin);
        assertEquals(List.of("show", "complete"), pangolin.list);
        // The completed Pangolin reward sets the flag that getAdTypeByCount reads.
        assertTrue(DHCC_SPManager.getInstance().getBoolean(DHCC_AppUnionAdManager.rewardCountKey, false));
    }

    @Test
    public void insertAdKeepsTheDailyLimit() throws Exception {
        fetchConfig();
        // The count is kept per day: the key is today's date followed by insertCountKey.
        String countKey = DHCC_DateUtils.getCurrentDate() + DHCC_AppUnionAdManager.insertCountKey;
        // setUp cleared the app config, and the check expects no dialog at a limit of 0.
        DHCC_AppUnionAdManager.showIndexInsertAd(activity);
        assertNull("limit 0", ShadowDialog.getLatestDialog());

        DHCC_AppConfigManager.AppConfigEntity appConfig = new DHCC_AppConfigManager.AppConfigEntity();
        appConfig.adunion_insert_ad_num = 2;
        DHCC_AppConfigManager.getInstance().setConfig(appConfig);
        // An application context is not an Activity, so no dialog appears even with a limit of 2.
        DHCC_AppUnionAdManager.showInsertAd(activity.getApplicationContext(), true);
        assertNull("no Activity", ShadowDialog.getLatestDialog());

        // a failed load is not counted
        DHCC_AdConstant.DHCC_KuaishouAd.interstitialAdId = "";
        // Media type 3 with no Kuaishou interstitial id makes the load fail.
        DHCC_AppUnionAdManager.setInsertMediaType(3);
        DHCC_AppUnionAdManager.showWithdrawInsertAd(activity);
        assertEquals(0, DHCC_SPManager.getInstance().getInt(countKey, 0));

        DHCC_AppUnionAdManager.setInsertMediaType(2);
        DHCC_AppUnionAdManager.showMyCenterInsertAd(activity);
        // A shown Pangolin insert ad raises today's count from 0 to 1.
        assertEquals(1, DHCC_SPManager.getInstance().getInt(countKey, 0));

        DHCC_SPManager.getInstance().putInt(countKey, 2);
        // Clears earlier dialogs so the next check sees only what this call shows.
        ShadowDialog.reset();
        DHCC_AppUnionAdManager.showIndexInsertAd(activity);
        assertNull("at the limit", ShadowDialog.getLatestDialog());
        // Writing another day's key leaves today's count at 2, so counts of different days are
        // kept apart.
        DHCC_SPManager.getInstance().putInt("2000-01-01" + DHCC_AppUnionAdManager.insertCountKey, 0);
        assertEquals(2, DHCC_SPManager.getInstance().getInt(countKey, 0));
    }

    /**
     * Loads one Kuaishou native ad for the position id and returns the first of the list. The
     * value is read right after loadNativeAd returns, so it is null unless the listener ran before
     * that; an error leaves it null too.
     */
    private KsNativeAd loadKsNativeAd(long posId) {
        KsNativeAd[] ad = new KsNativeAd[1];
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(posId).build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> adList) {
                ad[0] = adList.get(0);
            }
        });
        return ad[0];
    }

    @Test
    public void bindNativeAdViewShowsEachMaterialType() throws Exception {
        fetchConfig();
        FrameLayout container = newContainer();

        // Position 3001 gives a video ad: the player goes under video_container and the poster
        // gets no tag, a tag marking a bound image.
        DHCC_KuaishouAdManager.bindNativeAdView(activity, true, container, new DHCC_UniAdWraper(loadKsNativeAd(3001)));
        assertEquals(1, ((FrameLayout) container.findViewById(R.id.video_container)).getChildCount());
        assertNull(container.findViewById(R.id.img_poster).getTag());

        DHCC_KuaishouAdManager.bindNativeAdView(activity, false, container, new DHCC_UniAdWraper(loadKsNativeAd(3002)));
        // Binding again into the same container leaves one child, so the earlier ad view is
        // replaced rather than stacked; 3002 fills only the poster.
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.img_poster).getTag() != null);
        assertNull(container.findViewById(R.id.ad_img_1).getTag());

        DHCC_KuaishouAdManager.bindNativeAdView(activity, true, container, new DHCC_UniAdWraper(loadKsNativeAd(3003)));
        // 3003 fills the three small images and leaves the poster empty.
        for (int id : new int[]{R.id.ad_img_1, R.id.ad_img_2, R.id.ad_img_3}) {
            assertTrue(((ImageView) container.findViewById(id)).getTag() != null);
        }
        assertNull(container.findViewById(R.id.img_poster).getTag());
    }

    @Test
    public void cachedKuaishouNativeAdIsBoundAtOnceAndNotTwice() throws Exception {
        fetchConfig();
        FrameLayout container = newContainer();
        // An ad cached beforehand must be bound at once instead of a new load.
        DHCC_KuaishouAdManager.setHorizontalNativeAd(loadKsNativeAd(3002));
        DHCC_AdConstant.DHCC_TencentAd.reloadHorizontalNativeAd = true;
        Calls calls = new Calls();

        DHCC_KuaishouAdManager.loadHorizontalNativeAd(activity, container, calls);

        // The listener hears one success, the cached ad 3002 is shown, and 3003 becomes the next
        // cached ad with the reload flag cleared.
        assertEquals(List.of("success true"), calls.list);
        assertEquals("Kuaishou ad 3002", ((TextView) container.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("Kuaishou ad 3003", DHCC_KuaishouAdManager.getHorizontalNativeAd().getAdDescription());
        assertFalse(DHCC_AdConstant.DHCC_TencentAd.reloadHorizontalNativeAd);

        // A second call shows the newly cached ad without calling the listener again.
        DHCC_KuaishouAdManager.loadHorizontalNativeAd(activity, container, calls);
        assertEquals(1, calls.list.size());
        assertEquals("Kuaishou ad 3003", ((TextView) container.findViewById(R.id.text_desc)).getText().toString());
    }
}
