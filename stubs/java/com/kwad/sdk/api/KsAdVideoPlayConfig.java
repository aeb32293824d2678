// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): play options for a native ad's video view.
package com.kwad.sdk.api;

public final class KsAdVideoPlayConfig {
    final boolean videoSoundEnable, dataFlowAutoStart;

    KsAdVideoPlayConfig(Builder b) {
        videoSoundEnable = b.videoSoundEnable;
        dataFlowAutoStart = b.dataFlowAutoStart;
    }

    public static final class Builder {
        private boolean videoSoundEnable, dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            dataFlowAutoStart = autoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
