// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): an ad request with its code id and sizes.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final int adCount, imageWidth, imageHeight, orientation;
    final float expressWidth, expressHeight;
    final boolean supportDeepLink;

    AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        orientation = b.orientation;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        supportDeepLink = b.supportDeepLink;
    }

    public static final class Builder {
        private String codeId = "";
        private int adCount = 1, imageWidth, imageHeight, orientation;
        private float expressWidth, expressHeight;
        private boolean supportDeepLink;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        // Sizes in dp; a 0 height lets the view wrap its content.
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
