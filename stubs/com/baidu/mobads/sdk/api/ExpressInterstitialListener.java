// Stand-in for the Baidu ad SDK's ExpressInterstitialListener, which no registry serves: the express interstitial callbacks the app overrides.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();

    void onADExposureFailed();

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onLpClosed();

    void onNoAd(int code, String message);
}
