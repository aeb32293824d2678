/*
 * Publishes the running Application through a static getter once onCreate has run. Before that,
 * getInstance returns null, so a caller such as the preferences helper needs onCreate to have run
 * first.
 */
package com.commonlib;

import android.app.Application;

/**
 * 应用Application，提供全局实例
 */
public class DHCC_BaseApplication extends Application {
    private static DHCC_BaseApplication instance;

    public static DHCC_BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
