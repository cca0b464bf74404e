// Stand-in for the Baidu ad SDK's FullScreenVideoAd, which no registry serves: loads with a non-empty slot id once the SDK has an app id, else fails; show, close and click reach the listener on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FullScreenVideoAd {
    /** The fixed eCPM level every stand-in Baidu video ad reports. */
    public static final String ECPM_LEVEL = "100";

    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }

    private final String adPlaceId;
    private final ScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this(adPlaceId, listener);
    }

    FullScreenVideoAd(String adPlaceId, ScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** onAdLoaded, or onAdFailed without a slot id or an app id given to BDAdConfig. */
    public void load() {
        if (TextUtils.isEmpty(adPlaceId)) post(() -> listener.onAdFailed("ad place id is empty"));
        else if (!BDAdConfig.hasAppsid()) post(() -> listener.onAdFailed("appsid is not set"));
        else post(listener::onAdLoaded);
    }

    public void show() {
        post(listener::onAdShow);
    }

    public String getECPMLevel() {
        return ECPM_LEVEL;
    }

    /** Driver: the user closes the ad after watching it all. */
    public void close() {
        post(() -> listener.onAdClose(1f));
    }

    /** Driver: the user clicks the ad. */
    public void click() {
        post(listener::onAdClick);
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
