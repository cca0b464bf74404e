// Stand-in for the CSJ ad SDK's TTAdNative loader, which no registry serves: loads succeed for a non-empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    /** Error code sent when the slot has no code id. */
    public static final int ERROR_NO_CODE_ID = 40001;

    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** Delivers load then cached(ad) for a non-empty code id, else onError; always later, on the main looper. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(slot == null ? null : slot.getCodeId())) {
            main.post(() -> listener.onError(ERROR_NO_CODE_ID, "code id is empty"));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        main.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * Loads a CSJ splash (the launcher calls it): load success then
     * render success for a non-empty code id, else onSplashLoadFail; always later, on the main looper.
     */
    public void loadSplash(AdSlot slot, CSJSplashAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(slot == null ? null : slot.getCodeId())) {
            main.post(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, "code id is empty")));
            return;
        }
        main.post(() -> {
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
