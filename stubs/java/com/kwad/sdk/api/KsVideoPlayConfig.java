// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): play options for interstitial and reward ads (none used here).
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
