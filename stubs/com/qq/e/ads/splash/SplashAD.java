// Stand-in for the GDT ad SDK's SplashAD, which no registry serves: fetch succeeds for a non-empty position id; show, close and click reach the listener.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SplashAD {
    /** Error code sent when the position id is empty. */
    public static final int ERROR_NO_POS_ID = 4001;
    /** The fixed eCPM every stand-in GDT splash reports. */
    public static final int ECPM = 100;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public String getPosId() {
        return posId;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }

    /** onADLoaded for a non-empty position id (with a new "request_id"), else onNoAD; on the main looper. */
    public void fetchFullScreenAdOnly() {
        if (TextUtils.isEmpty(posId)) {
            post(() -> listener.onNoAD(new AdError(ERROR_NO_POS_ID, "position id is empty")));
            return;
        }
        extraInfo.put("request_id", UUID.randomUUID().toString());
        post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    /** Puts a plain view in the container and reports onADPresent then onADExposure on the main looper. */
    public void showFullScreenAd(ViewGroup container) {
        // Only a blank view is added here, unlike the SDK, which renders the splash ad in the
        // container.
        if (container != null) container.addView(new View(context));
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    public int getEcpm() {
        return ECPM;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** Driver: the splash ends; reports onADDismissed on the main looper. */
    public void close() {
        post(listener::onADDismissed);
    }

    /** Driver: the user clicks the ad; reports onADClicked on the main looper. */
    public void click() {
        post(listener::onADClicked);
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
