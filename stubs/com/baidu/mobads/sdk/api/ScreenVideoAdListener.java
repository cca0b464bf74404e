// Stand-in for the Baidu ad SDK's ScreenVideoAdListener, which no registry serves: the full-screen and reward video callbacks the app overrides.
package com.baidu.mobads.sdk.api;

public interface ScreenVideoAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose(float playScale);

    void onAdFailed(String reason);
}
