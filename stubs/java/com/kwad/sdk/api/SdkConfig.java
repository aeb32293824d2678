// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the SDK settings given to KsAdSDK.init.
package com.kwad.sdk.api;

public final class SdkConfig {
    final String appId, appName;
    final boolean showNotification, debug;
    final KsCustomController customController;

    SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        showNotification = b.showNotification;
        debug = b.debug;
        customController = b.customController;
    }

    public static final class Builder {
        private String appId = "", appName;
        private boolean showNotification, debug;
        private KsCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            customController = controller;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
