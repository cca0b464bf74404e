/*
 * Holds a mutable generic record of an int code, a String message and a data value of type T, with
 * equality and hashing over all three fields.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class BaseModel<T>
{
    public static final BaseModel$Companion Companion;
    /**
     * Lists three elements in the order code, message, data, none of them optional. It is built
     * once and shared by every type argument T.
     */
    public static final PluginGeneratedSerialDescriptor $cachedDescriptor;
    public int code;
    public T data;
    public String message;
    
    static {
        Companion = new BaseModel$Companion();
        final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.BaseModel", null, 3);
        descriptor.addElement("code", false);
        descriptor.addElement("message", false);
        descriptor.addElement("data", false);
        $cachedDescriptor = descriptor;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseModel)) {
            return false;
        }
        final BaseModel baseModel = (BaseModel)o;
        return this.code == baseModel.code && Intrinsics.areEqual(this.message, baseModel.message) && Intrinsics.areEqual(this.data, baseModel.data);
    }
    
    /**
     * Computes (code * 31 + message hash) * 31 + data hash, using 0 for null data. message is
     * dereferenced directly, so it must be non-null when this is called.
     */
    @Override
    public final int hashCode() {
        final int m = (this.message.hashCode() + this.code * 31) * 31;
        final Object data = this.data;
        int hashCode;
        if (data == null) {
            hashCode = 0;
        }
        else {
            hashCode = data.hashCode();
        }
        return m + hashCode;
    }
    
    @Override
    public final String toString() {
        return "BaseModel(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
