// Stand-in for the Umeng SDK's UMConfigure, which no registry serves: pre-init only records that it ran and with what.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean preInitDone;
    private static String appKey;
    private static String channel;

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
}
