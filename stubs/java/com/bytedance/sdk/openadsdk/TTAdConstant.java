// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): constants, here only the show scenes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes { GAME_GIFT_BONUS }
}
