/*
 * Eager singleton holding the configuration the app supplies. The config is never null, because
 * both the initial value and setConfig fall back to a default entity.
 */
package com.commonlib.manager;

/**
 * 应用配置管理，配置由应用设置
 */
public class DHCC_AppConfigManager {
    private static final DHCC_AppConfigManager instance = new DHCC_AppConfigManager();
    private AppConfigEntity config = new AppConfigEntity();

    public static DHCC_AppConfigManager getInstance() {
        return instance;
    }

    public AppConfigEntity getConfig() {
        return config;
    }

    public void setConfig(AppConfigEntity config) {
        // Passing null restores a default entity, which has an insert limit of 0 and ads not
        // disabled.
        this.config = config == null ? new AppConfigEntity() : config;
    }

    /**
     * 应用是否关闭了全部广告
     */
    public boolean isAdDisabled() {
        return config.ad_disabled;
    }

    public static class AppConfigEntity {
        //每天插屏广告的最大展示次数
        public int adunion_insert_ad_num;
        public boolean ad_disabled;

        public int getAdunion_insert_ad_num() {
            return adunion_insert_ad_num;
        }
    }
}
