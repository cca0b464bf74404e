/*
 * Wraps a bridge, swapping null for a fallback, and queries it with three argumentless codes. Code
 * 271046 returns a string list, 271044 an int, and 271045 a value set that ud() wraps in i_2.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public class q_2 {
    private Bridge i;

    public q_2(Bridge bridge) {
        this.i = bridge != null ? bridge : F.e_2.d;
    }

    public List<String> fu() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(271046, builder.k(), List.class);
    }

    public int i() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(271044, builder.k(), Integer.TYPE).intValue();
    }

    public i_2 ud() {
        F.e_2 builder = F.e_2.b(0);
        ValueSet valueSet = this.i.call(271045, builder.k(), ValueSet.class);
        return new i_2(valueSet);
    }
}
