/*
 * Abstract bridge that turns incoming call codes into three abstract callbacks. Code 268013
 * delivers an int and a String, while 268014 and 268015 carry no arguments. Every code, known or
 * not, returns null, so callers get no result back.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class fu implements Bridge {
    private ValueSet i;

    private ValueSet fu() {
        F.e_2 builder = F.e_2.a();
        return builder.k();
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 268013:
                i(valueSet.intValue(0), valueSet.objectValue(1, String.class));
                return null;
            case 268014:
                i();
                return null;
            case 268015:
                ud();
                return null;
            default:
                return null;
        }
    }

    /**
     * Built on the first request and cached in the field, so later calls return that same
     * instance.
     */
    @Override
    public ValueSet values() {
        ValueSet valueSet = this.i;
        if (valueSet != null) {
            return valueSet;
        }
        ValueSet createdValues = fu();
        this.i = createdValues;
        return createdValues;
    }

    public abstract void i(int i, String str);

    public abstract void i();

    public abstract void ud();
}
