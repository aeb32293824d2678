/*
 * Formats today's date in the device's default time zone as year-month-day with hyphens; callers
 * append it to keys to build per-day counters.
 */
package com.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DHCC_DateUtils {

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
