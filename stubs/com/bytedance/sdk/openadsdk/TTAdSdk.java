// Stand-in for the CSJ ad SDK's TTAdSdk entry point, which no registry serves: hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
