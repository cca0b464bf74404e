/*
 * Abstract bridge that receives call codes and unpacks their argument sets into typed calls on
 * abstract methods. Raw bridges and value sets are first wrapped in the package's helper types.
 * Thirteen codes are handled. Only 270020, 270024 and 271043 return the subclass's result; the
 * rest, and any unknown code, return null.
 */
package com.bytedance.sdk.openadsdk.mediation.i.ud;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class gg implements Bridge {
    private ValueSet i;
    private ValueSet ud() {
        F.e_2 builder = F.e_2.a();
        return builder.k();
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 270013:
                Activity activity = valueSet.objectValue(0, Activity.class);
                List<Bridge> list = valueSet.objectValue(1, List.class);
                // A missing list becomes empty, so the loop runs zero times and the subclass still
                // receives a non-null list.
                if (list == null) {
                    list = new ArrayList<>(0);
                }
                // Each raw bridge is wrapped in q_2, whose constructor swaps a null entry for a
                // fallback object.
                ArrayList<q_2> arrayList = new ArrayList<>();
                for (Bridge bridge : list) {
                    arrayList.add(new q_2(bridge));
                }
                i(activity, arrayList, valueSet.intValue(2), valueSet.intValue(3), valueSet.objectValue(4, Bridge.class));
                return null;
            case 270014:
                i(new com.bytedance.sdk.openadsdk.mediation.init.i.ud.i.fu(valueSet.objectValue(0, ValueSet.class)));
                return null;
            case 270015:
                i(valueSet.objectValue(0, String.class));
                return null;
            case 270016:
                i(new com.bytedance.sdk.openadsdk.zh.ud.fu.gg(valueSet.objectValue(0, ValueSet.class)));
                return null;
            case 270017:
                i(valueSet.objectValue(0, Context.class));
                return null;
            case 270018:
                i(valueSet.objectValue(0, Context.class), valueSet.objectValue(1, int[].class));
                return null;
            case 270019:
                i(valueSet.intValue(0));
                return null;
            case 270020:
                // The int result is boxed and handed back through an unchecked cast to T, so the
                // caller must ask for Integer or Object.
                return (T) Integer.valueOf(i(new com.bytedance.sdk.openadsdk.mediation.i.ud.i.gg(valueSet.objectValue(0, Bridge.class))));
            case 270021:
                // Index 1 becomes an i_2 slot, which swaps a null set for a fallback. Index 2
                // becomes a callback wrapper, and index 3 is passed on as a raw bridge.
                i(valueSet.objectValue(0, Context.class), new i_2(valueSet.objectValue(1, ValueSet.class)), new com.bytedance.sdk.openadsdk.mediation.i.ud.i.fu(valueSet.objectValue(2, Bridge.class)), valueSet.objectValue(3, Bridge.class));
                return null;
            case 270022:
                // Same layout as 270021, but index 2 is wrapped as a different listener type,
                // which selects the other overload.
                i(valueSet.objectValue(0, Context.class), new i_2(valueSet.objectValue(1, ValueSet.class)), new com.bytedance.sdk.openadsdk.mediation.i.ud.i.i_2(valueSet.objectValue(2, Bridge.class)), valueSet.objectValue(3, Bridge.class));
                return null;
            case 270024:
                // The subclass's map is returned as is through the unchecked cast.
                return (T) i();
            case 271043:
                // Passes the int and the nested value set through and returns whatever object the
                // subclass produces.
                return (T) i(valueSet.intValue(0), valueSet.objectValue(1, ValueSet.class));
            case 271050:
                // The raw Map is passed unchecked to the Map<String, Object> overload.
                i(valueSet.objectValue(0, Map.class));
                return null;
            default:
                return null;
        }
    }

    /**
     * Created once on first use and reused afterwards.
     */
    @Override
    public ValueSet values() {
        ValueSet valueSet = this.i;
        if (valueSet != null) {
            return valueSet;
        }
        ValueSet createdValues = ud();
        this.i = createdValues;
        return createdValues;
    }

    public abstract int i(com.bytedance.sdk.openadsdk.mediation.i.ud.i.gg config);

    public abstract Object i(int i, ValueSet valueSet);

    public abstract Map<String, Object> i();

    public abstract void i(int i);

    public abstract void i(Activity activity, List<q_2> list, int i, int j, Bridge bridge);

    public abstract void i(Context context);

    public abstract void i(Context context, i_2 slot, com.bytedance.sdk.openadsdk.mediation.i.ud.i.fu callback, Bridge bridge);

    public abstract void i(Context context, i_2 slot, com.bytedance.sdk.openadsdk.mediation.i.ud.i.i_2 listener, Bridge bridge);

    public abstract void i(Context context, int[] values);

    public abstract void i(com.bytedance.sdk.openadsdk.mediation.init.i.ud.i.fu config);

    public abstract void i(com.bytedance.sdk.openadsdk.zh.ud.fu.gg config);

    public abstract void i(String name);

    public abstract void i(Map<String, Object> config);
}
