// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): one image of a native ad (its URL may point nowhere).
package com.kwad.sdk.api;

public final class KsImage {
    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return true;
    }
}
