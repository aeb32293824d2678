// Stand-in for the Tencent ad SDK (com.qq.e): records the app id and makes the placeholder ad views.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static String appId = "";

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId == null ? "" : appId;
    }

    /** Stand-in only: the error of a load for this slot, or null when it fills. */
    public static AdError loadError(String posId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError(2003, "SDK未初始化");
        }
        return TextUtils.isEmpty(posId) ? new AdError(5004, "没有广告") : null;
    }

    /** Stand-in only: a placeholder ad view, sized in px (a negative size is MATCH_PARENT / WRAP_CONTENT). */
    public static TextView newAdView(Context context, String posId, int width, int height) {
        TextView view = new TextView(context);
        view.setText("Tencent " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(width == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        return view;
    }
}
