// Stand-in for the GDT ad SDK's UnifiedInterstitialAD, which no registry serves: loads succeed for a non-empty position id; show, close and click reach the listener.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UnifiedInterstitialAD {
    /** Error code sent when the position id is empty. */
    public static final int ERROR_NO_POS_ID = 4001;
    /** The fixed eCPM every stand-in GDT interstitial reports. */
    public static final int ECPM = 100;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean destroyed;
    private String mode;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    /** onADReceive then onRenderSuccess for a non-empty position id (with a new "request_id"), else onNoAD. */
    public void loadAD() {
        mode = "plain";
        if (TextUtils.isEmpty(posId)) {
            post(() -> listener.onNoAD(new AdError(ERROR_NO_POS_ID, "position id is empty")));
            return;
        }
        extraInfo.put("request_id", UUID.randomUUID().toString());
        post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    /** Same as loadAD, as a full-screen ad. */
    public void loadFullScreenAD() {
        loadAD();
        mode = "full-screen";
    }

    /** Reports onADOpened then onADExposure on the main looper. */
    public void show(Activity activity) {
        // The activity is ignored and nothing is displayed here, unlike the SDK, which shows the
        // interstitial in it; only callbacks are posted.
        present(" shown");
    }

    /** Same as show, as a full-screen ad. */
    public void showFullScreenAD(Activity activity) {
        present(" shown full-screen");
    }

    private void present(String how) {
        mode += how;
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    /** How it was loaded and shown: "plain" or "full-screen", then " shown" or " shown full-screen". */
    public String getMode() {
        return mode;
    }

    public int getEcpm() {
        return ECPM;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** Callbacks not yet delivered are dropped after this. */
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Driver: the user closes the ad; reports onADClosed on the main looper. */
    public void close() {
        post(listener::onADClosed);
    }

    /** Driver: the ad fails to render; reports onRenderFail on the main looper. */
    public void failRender() {
        post(listener::onRenderFail);
    }

    /** Driver: the user clicks the ad; reports onADClicked on the main looper. */
    public void click() {
        post(listener::onADClicked);
    }

    private void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) call.run();
        });
    }
}
