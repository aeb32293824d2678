/*
 * Remembers the activity that started a rewarded video and, when the ad ends, can bring that
 * activity back to the front.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * 激励视频结束后回到应用页面
 */
public class DHCC_FakeAdHelper {
    private static final DHCC_FakeAdHelper instance = new DHCC_FakeAdHelper();
    /**
     * Held weakly so a destroyed activity can still be garbage collected; get then returns null
     * and the relaunch is skipped.
     */
    private WeakReference<Activity> activityRef;

    public static DHCC_FakeAdHelper getInstance() {
        return instance;
    }

    /**
     * 绑定发起激励视频的页面
     */
    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 广告结束：视频完成且需要返回时，把绑定的页面带回前台（关闭其上的广告页）
     */
    public void handleAdEnd(boolean videoComplete, boolean returnToApp, Runnable onReturn) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (videoComplete && returnToApp && activity != null && !activity.isFinishing()) {
            // Starting the activity's own class with CLEAR_TOP and SINGLE_TOP reuses the existing
            // instance and finishes whatever sits above it in the task, such as the ad screen.
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        // onReturn runs in every case, including when no relaunch happened.
        if (onReturn != null) {
            onReturn.run();
        }
    }
}
