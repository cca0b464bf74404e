// Stand-in for the GDT ad SDK's GDTAdSdk, which no registry serves: start succeeds once initialised with a non-empty app id, else fails; the listener is called on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Records the app id; nothing starts until start. */
    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        boolean ready = !TextUtils.isEmpty(appId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) listener.onStartSuccess();
            else listener.onStartFailed(new IllegalStateException("app id is empty"));
        });
    }
}
