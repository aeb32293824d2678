/*
 * Reads the app's display label from the package manager and turns the returned CharSequence into
 * a String.
 */
package com.commonlib.util;

import android.content.Context;

/**
 * 通用工具
 */
public class DHCC_CommonUtils {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
