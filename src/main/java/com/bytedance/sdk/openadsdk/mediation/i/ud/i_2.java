/*
 * Wraps a slot value set and converts a slot object into a keyed value set. The constructor keeps
 * the set, or a fallback when it is null. ud() reads the name under 8260029, and i() wraps the
 * bridge found by the private lookup in ud_2. The static i(ud, String) copies each slot getter
 * into numbered keys, adds values pulled from the slot by reflection, and can tag the result with
 * the name that ud() later reads back.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.zh.ud.fu.ud;

import java.lang.reflect.Field;

public class i_2 extends ud {
    private final ValueSet ud;

    public i_2(ValueSet valueSet) {
        super(valueSet);
        this.ud = valueSet != null ? valueSet : F.e_2.c;
    }

    // Falls back to the older key when the bridge is not stored under 8260028
    private static Bridge i(ValueSet valueSet) {
        if (valueSet != null) {
            Bridge bridge = valueSet.objectValue(8260028, Bridge.class);
            if (bridge == null) {
                try {
                    // Reached only when key 8260028 holds nothing; if this read throws, null is
                    // returned because bridge is null here.
                    return valueSet.objectValue(260026, Bridge.class);
                } catch (Throwable ignored) {
                    return bridge;
                }
            } else {
                return bridge;
            }
        } else {
            return null;
        }
    }

    public ValueSet fu() {
        return this.ud;
    }

    public String ud() {
        if (this.ud == null) {
            return null;
        }
        return this.ud.objectValue(8260029, String.class);
    }

    public ud_2 i() {
        Bridge bridge = i(this.ud);
        // When neither key holds a bridge, the result is null rather than a wrapper around a
        // fallback.
        if (bridge != null) {
            return new ud_2(bridge);
        }
        return null;
    }

    public static final ValueSet i(ud params) {
        return i(params, null);
    }

    public static final ValueSet i(ud params, String str) {
        ValueSet fieldValue;
        F.e_2 builder = F.e_2.a();
        if (params == null) {
            // A null slot returns before any key is written.
            return builder.k();
        }
        builder.i(260001, params.gg());
        builder.i(260002, params.q());
        builder.i(260003, params.e());
        builder.i(260004, params.ht());
        builder.j(260005, params.w());
        builder.f(260006, params.r());
        builder.f(260007, params.ms());
        // r() and ms() are also stored under keys 7 and 8, just as qc() and fo() are stored under
        // 10 and 9 below.
        builder.f(7, params.r());
        builder.f(8, params.ms());
        builder.d(params.qc(), 260008);
        builder.d(params.fo(), 260009);
        builder.d(params.qc(), 10);
        builder.d(params.fo(), 9);
        builder.j(260010, params.y());
        builder.j(260011, params.rq());
        builder.f(2600012, params.o());
        builder.i(260013, params.zh());
        builder.i(260014, params.vv());
        builder.f(260015, params.ts());
        builder.f(260016, params.c());
        builder.h(260017, params.sc());
        builder.f(260018, params.s());
        builder.i(260019, params.f());
        builder.f(260020, params.fk());
        builder.i(260021, params.j());
        builder.i(260022, params.lx());
        builder.h(260023, params.wm());
        // The last ValueSet-typed field declared on the slot's class wins
        ValueSet slotValues = null;
        try {
            // getDeclaredFields covers only the runtime class itself, not its superclasses. The
            // first field that throws ends the scan, keeping what was found so far.
            for (Field field : params.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(params) instanceof ValueSet) {
                    fieldValue = (ValueSet) field.get(params);
                } else {
                    fieldValue = slotValues;
                }
                field.setAccessible(false);
                slotValues = fieldValue;
            }
        } catch (Exception ignored) {
        }
        // Without a ValueSet field, keys 8260028 and 260027 stay unset.
        if (slotValues != null) {
            // The private helper also checks 260026, so a bridge stored under that older key is
            // re-stored under 8260028, the key that i() reads first.
            builder.h(8260028, i(slotValues));
            builder.h(260027, slotValues.objectValue(260027, IMediationAdSlot.class));
        }
        builder.i(260024, params.h());
        builder.f(260025, params.qy());
        builder.d(params.qc(), 260008);
        // TextUtils.isEmpty is true for null and for an empty string, so only a non-empty name
        // adds key 8260029.
        if (!TextUtils.isEmpty(str)) {
            builder.i(8260029, str);
        }
        return builder.k();
    }

    /**
     * Builds a set from valueSet with str under key 260022, the same key that lx() fills in i(ud,
     * String).
     */
    public static ValueSet i(ValueSet valueSet, String str) {
        F.e_2 builder = F.e_2.c(valueSet);
        builder.i(260022, str);
        return builder.k();
    }
}
