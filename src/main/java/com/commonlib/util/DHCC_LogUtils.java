/*
 * Thin wrappers over Android Log; String.valueOf turns a null message into the text "null".
 */
package com.commonlib.util;

import android.util.Log;

/**
 * 日志
 */
public class DHCC_LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
