// Stand-in for the Baidu ad SDK's ExpressInterstitialAd, which no registry serves: loads with a non-empty slot id once the SDK has an app id, else reports no ad; show, close and click reach the listener on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    /** Error code sent when the slot id or the app id is missing. */
    public static final int ERROR_NO_ID = 1040001;

    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean destroyed;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /** onADLoaded then onAdCacheSuccess, or onNoAd without a slot id or an app id given to BDAdConfig. */
    public void load() {
        if (TextUtils.isEmpty(adPlaceId) || !BDAdConfig.hasAppsid()) {
            String message = TextUtils.isEmpty(adPlaceId) ? "ad place id is empty" : "appsid is not set";
            post(() -> listener.onNoAd(ERROR_NO_ID, message));
            return;
        }
        post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show() {
        post(listener::onADExposed);
    }

    public String getECPMLevel() {
        return FullScreenVideoAd.ECPM_LEVEL;
    }

    /** Callbacks not yet delivered are dropped after this. */
    public void destroy() {
        destroyed = true;
    }

    /** Driver: the user closes the ad. */
    public void close() {
        post(listener::onAdClose);
    }

    /** Driver: the user clicks the ad. */
    public void click() {
        post(listener::onAdClick);
    }

    private void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) call.run();
        });
    }
}
