/*
 * Caches whole lists as JSON in a private preferences file, keyed by the class name of the
 * elements.
 */
package com.commonlib.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 数据列表缓存，以元素类名为key保存为JSON
 */
public class DHCC_DataCacheUtils {
    private static final String SP_NAME = "dhcc_data_cache";

    public static <T> void saveDataList(Context context, List<T> dataList) {
        // An empty list, or one whose first element is null, has no class to key by, so the call
        // returns and any earlier cache stays as it was.
        if (dataList == null || dataList.isEmpty() || dataList.get(0) == null) {
            return;
        }
        // Uses the runtime class of the first element. For example, a list of
        // DHCC_PangolinAdIdEntity is stored under that subclass's name, so reading it back with
        // DHCC_TencentAdIdEntity.class finds nothing.
        String key = dataList.get(0).getClass().getName();
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(dataList)).apply();
    }

    public static <T> List<T> getDataList(Context context, Class<T> clazz) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(clazz.getName(), null);
        if (json == null) {
            return null;
        }
        // Builds a List-of-clazz type so Gson creates clazz objects rather than maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
