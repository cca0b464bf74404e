// Stand-in for the CSJ ad SDK's TTAdConstant, which no registry serves: only the orientation the app sets.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {}
}
