/*
 * Forwards two commands to a wrapped bridge: code 270032 without arguments and code 270033 with a
 * callback. A null bridge is swapped for a fallback object.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import com.bykv.vk.openvk.api.proto.Bridge;

public class e_2 {
    private final Bridge i;

    public e_2(Bridge bridge) {
        this.i = bridge != null ? bridge : F.e_2.d;
    }

    public void i() {
        F.e_2 builder = F.e_2.b(0);
        this.i.call(270032, builder.k(), Void.class);
    }

    public void i(fu callback) {
        F.e_2 builder = F.e_2.b(1);
        builder.h(0, callback);
        this.i.call(270033, builder.k(), Void.class);
    }
}
