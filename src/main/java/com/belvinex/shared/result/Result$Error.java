package com.belvinex.shared.result;

import kotlin.text.RegexKt;

/**
 * Failed outcome wrapping an ErrorResult; equality and hash delegate entirely to that wrapped
 * value.
 */
public final class Result$Error extends com.belvinex.shared.result.Result {
    @org.jetbrains.annotations.NotNull()
    public final com.belvinex.shared.result.ErrorResult error;
    
    public Result$Error(@org.jetbrains.annotations.NotNull()
    com.belvinex.shared.result.ErrorResult error) {
        super();
        this.error = error;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Result$Error)) {
            return false;
        }
        // Two errors are equal when their ErrorResult code and message match, even if they are
        // different instances.
        return RegexKt.areEqual(error, ((Result$Error) other).error);
    }
    
    @java.lang.Override()
    public int hashCode() {
        return error.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Error(error=" + error + ")";
    }
}
