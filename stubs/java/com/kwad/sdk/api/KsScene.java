// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request with its pos id, ad count and width (px).
package com.kwad.sdk.api;

public final class KsScene {
    final long posId;
    final int adNum, width;

    KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1, width;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
