// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): holder of the dislike (close) callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
