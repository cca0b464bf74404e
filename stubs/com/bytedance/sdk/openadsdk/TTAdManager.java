// Stand-in for the CSJ ad SDK's TTAdManager, which no registry serves: makes ad loaders for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
