// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a self-rendered native ad whose texts, images and type come from its pos id.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class KsNativeAd {
    private final KsScene scene;
    private final int materialType;
    private final List<KsImage> images = new ArrayList<>();
    private View videoView;
    private VideoPlayListener videoPlayListener;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
        // Unlike the real SDK, the type comes from the pos id's last digit: 1003 gives type 3 and
        // three images, 1005 gives 2 and one, 1001 gives 1 and none.
        int digit = (int) (scene.posId % 10);
        materialType = digit >= 1 && digit <= 3 ? digit : 2;
        int count = materialType == 3 ? 3 : materialType == 2 ? 1 : 0;
        for (int i = 1; i <= count; i++) images.add(new KsImage(url(i + ".png")));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();

        void onVideoPlayReady();
    }

    // Loopback port 9: nothing answers, so image loads just fail.
    private String url(String file) {
        return "http://127.0.0.1:9/ks/" + scene.posId + "/" + file;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getInteractionType() {
        return 1;
    }

    public String getAdDescription() {
        return "Kuaishou ad " + scene.posId;
    }

    public String getAppName() {
        return "Kuaishou " + scene.posId;
    }

    public String getAppIconUrl() {
        return url("icon.png");
    }

    public List<KsImage> getImageList() {
        return images;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        if (videoView == null) {
            videoView = KsLoadManager.placeholder(context, scene, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return videoView;
    }

    /**
     * Stored but never called, as no video plays; the real SDK reports playback here.
     */
    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           AdInteractionListener listener) {
        if (listener == null) return;
        listener.onAdShow(this);
        if (clickViews == null) return;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
    }
}
