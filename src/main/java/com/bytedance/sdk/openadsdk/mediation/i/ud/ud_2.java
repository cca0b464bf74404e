/*
 * Read-only view over a bridge in which each getter sends one fixed code and returns the bridge's
 * answer. Primitive results are unboxed, so the bridge must reply with non-null values for them.
 * ms() and y() pass null instead of an argument set and wrap a returned bridge in a helper type.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.i.ud.i.ud;

import java.util.Map;

public class ud_2 {
    private final Bridge i;

    /**
     * A null argument is replaced by a fallback object before it is stored.
     */
    public ud_2(Bridge bridge) {
        this.i = bridge != null ? bridge : F.e_2.d;
    }

    public Map<String, Object> e() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266006, builder.k(), Map.class);
    }

    public float fo() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266011, builder.k(), Float.TYPE).floatValue();
    }

    public boolean fu() {
        F.e_2 builder = F.e_2.b(0);
        // Boolean.TYPE requests a primitive boolean; a null reply would fail at booleanValue().
        return this.i.call(266003, builder.k(), Boolean.TYPE).booleanValue();
    }

    public float gg() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266004, builder.k(), Float.TYPE).floatValue();
    }

    public boolean ht() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266007, builder.k(), Boolean.TYPE).booleanValue();
    }

    public boolean i() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266001, builder.k(), Boolean.TYPE).booleanValue();
    }

    public ud ms() {
        Bridge bridge = this.i.call(266101, null, Bridge.class);
        if (bridge != null) {
            return new ud(bridge);
        }
        // A missing bridge gives null, not a wrapper around a fallback, so callers must check the
        // result.
        return null;
    }

    public int o() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266104, builder.k(), Integer.TYPE).intValue();
    }

    public boolean q() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266005, builder.k(), Boolean.TYPE).booleanValue();
    }

    public float qc() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266010, builder.k(), Float.TYPE).floatValue();
    }

    public boolean r() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266009, builder.k(), Boolean.TYPE).booleanValue();
    }

    public String rq() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266103, builder.k(), String.class);
    }

    public boolean ud() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266002, builder.k(), Boolean.TYPE).booleanValue();
    }

    public String w() {
        F.e_2 builder = F.e_2.b(0);
        return this.i.call(266008, builder.k(), String.class);
    }

    public com.bytedance.sdk.openadsdk.mediation.ad.i.ud.i.fu y() {
        Bridge bridge = this.i.call(266102, null, Bridge.class);
        if (bridge != null) {
            return new com.bytedance.sdk.openadsdk.mediation.ad.i.ud.i.fu(bridge);
        }
        // As in ms(), callers must handle a null result here.
        return null;
    }
}
