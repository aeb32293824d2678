/*
 * Eager singleton that reads and writes ints and booleans in one private SharedPreferences file.
 * The file is looked up through the Application instance on every call, so nothing may use this
 * class before the Application's onCreate has stored that instance.
 */
package com.commonlib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.commonlib.DHCC_BaseApplication;

/**
 * SharedPreferences 存取
 */
public class DHCC_SPManager {
    private static final String SP_NAME = "dhcc_sp";
    private static final DHCC_SPManager instance = new DHCC_SPManager();

    public static DHCC_SPManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return DHCC_BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but the next get on the same file sees the new
        // value at once.
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
