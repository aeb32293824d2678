/*
 * Reads screen size and density from the context's display metrics and rounds each unit conversion
 * to a whole number. For example, at density 3.0, 1080 px becomes 360 dp and 16 dp becomes 48 px.
 */
package com.commonlib.util;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DHCC_ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float pxValue) {
        return Math.round(pxValue / context.getResources().getDisplayMetrics().density);
    }
}
