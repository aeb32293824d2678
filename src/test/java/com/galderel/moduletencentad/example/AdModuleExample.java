/*
 * Plays through the module's main calls as an app would, printing what each leaves behind: the
 * config fetch, a splash ad, a native ad, a reward video and the home insert ad. It serves
 * stubs/ad-config.json directly and, unlike AdTestBase, neither copies the file nor clears the
 * module's statics. Replies arrive on the main Looper, which the run idles by hand. It asserts
 * nothing; the printed lines are its output.
 */
package com.galderel.moduletencentad.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.manager.DHCC_AppConfigManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DHCC_DateUtils;
import com.commonlib.util.net.DHCC_NetManager;
import com.galderel.moduletencentad.DHCC_AD_TYPE;
import com.galderel.moduletencentad.DHCC_AppUnionAdManager;
import com.galderel.moduletencentad.listener.DHCC_AppAdSplashListener;
import com.galderel.moduletencentad.listener.DHCC_OnAdPlayListener;
import com.galderel.stubserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * The example: plays the app's part under Robolectric, against the server stand-in with the sample config.
 * Run: mvn -B -q test -Dtest=AdModuleExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdModuleExample {

    @Test
    public void run() throws Exception {
        AppServer server = AppServer.start(Paths.get("stubs/ad-config.json"));
        DHCC_NetManager.getInstance().setBaseUrl(server.baseUrl());
        DHCC_AppConfigManager.AppConfigEntity appConfig = new DHCC_AppConfigManager.AppConfigEntity();
        // A limit of 0 would keep the insert ad at the end from showing.
        appConfig.adunion_insert_ad_num = 3;
        DHCC_AppConfigManager.getInstance().setConfig(appConfig);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        boolean[] done = new boolean[1];
        DHCC_AppUnionAdManager.fetchAdConfig(activity, () -> done[0] = true);
        // The same wait as AdTestBase.await but without failing: after ten seconds it goes on and
        // prints onResult=false.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("fetchAdConfig: onResult=" + done[0] + ", app ids Tencent " + DHCC_AdConstant.DHCC_TencentAd.appId
                + ", Pangolin " + DHCC_AdConstant.DHCC_PangolinAd.APP_ID + ", Kuaishou " + DHCC_AdConstant.DHCC_KuaishouAd.appId
                + ", splash switch " + DHCC_AdConstant.DHCC_UnionAdConfig.openAd);

        FrameLayout splash = container(activity);
        DHCC_AppUnionAdManager.showSplashAd(activity, splash, 0, new DHCC_AppAdSplashListener() {
            @Override
            public void onFinish() {
                System.out.println("showSplashAd: onFinish, container holds " + describe(splash));
            }

            @Override
            public void onAdClicked(DHCC_AD_TYPE adType) {
                System.out.println("showSplashAd: onAdClicked " + adType);
            }
        });
        System.out.println("showSplashAd: container holds " + describe(splash));
        // Three seconds of Looper time run the splash ad's delayed tasks, so onFinish can print
        // within the run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        FrameLayout nativeAd = container(activity);
        DHCC_AppUnionAdManager.showNativeAd(activity, true, nativeAd);
        System.out.println("showNativeAd: container holds " + describe(nativeAd));

        // Callbacks print as they come, so the output shows whether the reward completed or ended
        // in an error.
        DHCC_AppUnionAdManager.showVideoAd(activity, new DHCC_OnAdPlayListener() {
            @Override
            public void onShow() {
                System.out.println("showVideoAd: onShow");
            }

            @Override
            public void onComplete() {
                System.out.println("showVideoAd: onComplete");
            }

            @Override
            public void onError(String msg) {
                System.out.println("showVideoAd: onError " + msg);
            }
        });

        DHCC_AppUnionAdManager.showIndexInsertAd(activity);
        // Reads the day's counter under the same key the module builds, date first, to show
        // whether this call was counted.
        System.out.println("showIndexInsertAd: dialog showing " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                + ", shown today " + DHCC_SPManager.getInstance().getInt(DHCC_DateUtils.getCurrentDate() + DHCC_AppUnionAdManager.insertCountKey, 0));
        server.stop();
    }

    private static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Names what a container shows: "nothing" when empty, else the text of the first TextView
     * reached by following first children down, or the class name of the view where that walk
     * stops. For a FrameLayout holding a LinearLayout whose first child is a TextView reading Ad,
     * the result is "Ad" in quotes.
     */
    private static String describe(ViewGroup container) {
        if (container.getChildCount() == 0) {
            return "nothing";
        }
        View child = container.getChildAt(0);
        // Stops at a TextView, at a view that is not a group, or at an empty group.
        while (!(child instanceof TextView) && child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
            child = ((ViewGroup) child).getChildAt(0);
        }
        return child instanceof TextView ? "\"" + ((TextView) child).getText() + "\"" : child.getClass().getSimpleName();
    }
}
