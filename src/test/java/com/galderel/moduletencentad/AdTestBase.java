/*
 * Gives each test a fresh start: module statics cleared, app config removed, a temp copy of
 * stubs/ad-config.json served by AppServer with the net manager pointed at it, and a set-up
 * Activity. Tests edit the config JSON, write it back with writeConfig, and let replies run by
 * idling the main Looper through await, settle or advance. After each test the server stops and
 * the temp file is deleted.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.commonlib.config.DHCC_AdConstant;
import com.commonlib.manager.DHCC_AppConfigManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.net.DHCC_NetManager;
import com.galderel.stubserver.AppServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in with a copy of the sample config, and clears the module's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected AppServer server;
    protected JsonObject config;
    protected Activity activity;
    private Path configFile;

    @Before
    public void setUpServer() throws Exception {
        // The reset comes first so a previous test's ids and media types cannot leak into this
        // one.
        resetModuleState();
        DHCC_AppConfigManager.getInstance().setConfig(null);

        config = JsonParser.parseString(Files.readString(Paths.get("stubs/ad-config.json"))).getAsJsonObject();
        // Tests change the config, so the server works on a temp copy and the sample file stays as
        // it is.
        configFile = Files.createTempFile("ad-config", ".json");
        writeConfig();
        server = AppServer.start(configFile);
        DHCC_NetManager.getInstance().setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The module's static state as at a new start of the app. */
    protected static void resetModuleState() throws IllegalAccessException {
        // Every public nested class of DHCC_AdConstant is cleared, so holders added there are
        // covered without listing them.
        for (Class<?> c : DHCC_AdConstant.class.getClasses()) {
            resetStatics(c);
        }
        resetStatics(DHCC_TencentAdManager.class);
        resetStatics(DHCC_PangolinAdSdkManager.class);
        resetStatics(DHCC_KuaishouAdManager.class);
        resetStatics(DHCC_AppUnionAdManager.class);
        // Set after the reset, which would leave it false.
        DHCC_AppUnionAdManager.configPending = true;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.deleteIfExists(configFile);
    }

    /**
     * Sets the public, static, non-final fields of the class to "" for String, false for boolean,
     * 0 for int and null otherwise; private, final and instance fields keep their values.
     */
    private static void resetStatics(Class<?> c) throws IllegalAccessException {
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || Modifier.isFinal(m) || !Modifier.isPublic(m)) {
                continue;
            }
            Class<?> t = f.getType();
            f.set(null, t == String.class ? "" : t == boolean.class ? false : t == int.class ? 0 : null);
        }
    }

    protected void writeConfig() throws Exception {
        // The server was started on this file, so tests call this after each change to config.
        Files.writeString(configFile, config.toString(), StandardCharsets.UTF_8);
    }

    /** Idles the main Looper until the condition holds (replies of the server come on it). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives the condition up to ten seconds, idling the Looper every 10 ms; on timeout the
        // check fails with "timed out" instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the replies still on their way arrive and run. */
    protected static void settle() throws InterruptedException {
        // Runs about 300 ms in 30 rounds; unlike await it has no condition and always runs every
        // round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Moves the main Looper's clock forward by the given time, running tasks posted with delays up
     * to it.
     */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** fetchAdConfig with the current config, waiting for its listener. */
    protected void fetchConfig() throws Exception {
        // The array lets the lambda count calls; await waits for a count of exactly 1.
        int[] results = new int[1];
        DHCC_AppUnionAdManager.fetchAdConfig(activity, () -> results[0]++);
        await(() -> results[0] == 1);
    }

    /** The server chooses this network (1 Tencent, 2 Pangolin, 3 Kuaishou) for the slot, fetched as the module does. */
    protected void serverChooses(String slot, int mediaType) throws Exception {
        config.getAsJsonObject("show_type").addProperty(slot, mediaType);
        writeConfig();
        // Lets earlier pending replies run before the new request is made.
        settle();
        DHCC_AppUnionAdManager.fetchAdShowType(activity, slot);
        // Done once the module's field for the slot holds the chosen value.
        await(() -> mediaTypeOf(slot) == mediaType);
    }

    private int mediaTypeOf(String slot) {
        switch (slot) {
            case "native_horizontal_ad":
                return DHCC_AppUnionAdManager.nativeHorizontalMediaType;
            case "native_vertical_ad":
                return DHCC_AppUnionAdManager.nativeVerticalMediaType;
            case "video_ad":
                return DHCC_AppUnionAdManager.videoMediaType;
            case "insert_screen_ad":
                return DHCC_AppUnionAdManager.insertMediaType;
            // Any other slot reads the open ad type stored in the preferences, 0 when absent.
            default:
                return DHCC_SPManager.getInstance().getInt(DHCC_AppUnionAdManager.openAdTypeKey, 0);
        }
    }

    /** An ad container laid out in the Activity, as the app's page has. */
    protected FrameLayout newContainer() {
        FrameLayout container = new FrameLayout(activity);
        // Added to the Activity's content so the container is attached to a window, as the views
        // of a real page are.
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }
}
