// Stand-in for the CSJ ad SDK's CSJSplashAd, which no registry serves: a plain splash view; showing, close and click reach the splash listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationManager;
import java.util.UUID;

public class CSJSplashAd {
    private final View splashView;
    private final MediationManager mediationManager;
    private SplashAdListener listener;
    private boolean shown;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Has a mediation manager only when the slot carries a MediationAdSlot; the view reports show when attached to a window. */
    public CSJSplashAd(Context context, AdSlot slot) {
        mediationManager = slot.getMediationAdSlot() == null ? null : new MediationManager(
                new MediationAdEcpmInfo("pangle", slot.getCodeId(), TTFullScreenVideoAd.ECPM, UUID.randomUUID().toString(), "splash"));
        splashView = new View(context);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Driver: reports onSplashAdShow once, on the main looper (attaching the splash view does the same). */
    public void show() {
        if (shown) return;
        shown = true;
        post(() -> listener.onSplashAdShow(this));
    }

    /** Driver: the user skips or the countdown ends; reports onSplashAdClose(ad, 1) on the main looper. */
    public void close() {
        close(1);
    }

    public void close(int closeType) {
        post(() -> listener.onSplashAdClose(this, closeType));
    }

    /** Driver: the user clicks the ad; reports onSplashAdClick on the main looper. */
    public void click() {
        post(() -> listener.onSplashAdClick(this));
    }

    private void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) call.run();
        });
    }
}
