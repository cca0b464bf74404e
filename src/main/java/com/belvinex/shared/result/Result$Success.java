package com.belvinex.shared.result;

import kotlin.text.RegexKt;

/**
 * Successful outcome; data may be null, which is treated as a valid value.
 */
public final class Result$Success<T extends java.lang.Object> extends com.belvinex.shared.result.Result {
    @org.jetbrains.annotations.Nullable()
    public final T data;
    
    public Result$Success(@org.jetbrains.annotations.Nullable()
    T data) {
        super();
        this.data = data;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Result$Success)) {
            return false;
        }
        return RegexKt.areEqual(data, ((Result$Success<?>) other).data);
    }
    
    @java.lang.Override()
    public int hashCode() {
        // A null payload hashes to 0, and two successes with null data compare equal.
        return data == null ? 0 : data.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Success(data=" + data + ")";
    }
}
