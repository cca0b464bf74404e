// Stand-in for the Umeng SDK's UMConfigure, which no registry serves: pre-init only records that it ran and with what;
// getOaid answers, on the main looper, with the device's OAID: none (null) unless a test gives the device one.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    private static boolean preInitDone;
    private static String appKey;
    private static String channel;
    private static String deviceOaid;

    private UMConfigure() {}

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitDone = true;
    }

    public static boolean isPreInitDone() {
        return preInitDone;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        String oaid = deviceOaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }

    /** Test driver: the OAID the device's identifier service gives (null: the device has none). */
    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }
}
