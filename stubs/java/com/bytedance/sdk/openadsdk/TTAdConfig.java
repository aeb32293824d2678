// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): the SDK settings given to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId, appName;
    final boolean useTextureView, supportMultiProcess, allowShowNotify, debug;
    final int titleBarTheme;
    final int[] directDownloadNetworkType;
    final TTCustomController customController;

    TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        useTextureView = b.useTextureView;
        supportMultiProcess = b.supportMultiProcess;
        allowShowNotify = b.allowShowNotify;
        debug = b.debug;
        titleBarTheme = b.titleBarTheme;
        directDownloadNetworkType = b.directDownloadNetworkType;
        customController = b.customController;
    }

    public static final class Builder {
        private String appId = "", appName;
        private boolean useTextureView, supportMultiProcess, allowShowNotify, debug;
        private int titleBarTheme;
        private int[] directDownloadNetworkType = new int[0];
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            useTextureView = use;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            titleBarTheme = theme;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
