// Stand-in for the CSJ ad SDK's TTFullScreenVideoAd, which no registry serves: show, close and click reach the interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationManager;
import java.util.UUID;

public class TTFullScreenVideoAd {
    /** The fixed eCPM every stand-in CSJ ad reports. */
    public static final String ECPM = "100";

    private final MediationManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    /** Has a mediation manager only when the slot carries a MediationAdSlot. */
    public TTFullScreenVideoAd(AdSlot slot) {
        mediationManager = slot.getMediationAdSlot() == null ? null : new MediationManager(
                new MediationAdEcpmInfo("pangle", slot.getCodeId(), ECPM, UUID.randomUUID().toString(), "fullscreen_video"));
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Reports onAdShow on the main looper. */
    public void showFullScreenVideoAd(Activity activity) {
        post(() -> listener.onAdShow());
    }

    /** Driver: the user closes the ad; reports onAdClose on the main looper. */
    public void close() {
        post(() -> listener.onAdClose());
    }

    /** Driver: the user clicks the ad; reports onAdVideoBarClick on the main looper. */
    public void click() {
        post(() -> listener.onAdVideoBarClick());
    }

    private void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) call.run();
        });
    }
}
