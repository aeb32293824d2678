/*
 * Helpers that accept null strings.
 */
package com.commonlib.util;

/**
 * 字符串工具
 */
public class DHCC_StringUtils {

    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    public static String nonNull(String str) {
        return safeString(str);
    }

    /**
     * A null or malformed input such as "12a" makes parseLong throw NumberFormatException, and the
     * method then returns defValue.
     */
    public static long toLong(String str, long defValue) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
