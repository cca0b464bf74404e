/*
 * Carries a failure's numeric code and message as an immutable value. It is built either directly
 * or from an Error constant, and Result.Error wraps it. Two instances are equal when both code and
 * message match.
 */
package com.belvinex.shared.result;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult {
    public final int code;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public ErrorResult(int code, @org.jetbrains.annotations.NotNull()
    java.lang.String message) {
        super();
        this.code = code;
        this.message = message;
    }
    
    public ErrorResult(@org.jetbrains.annotations.NotNull()
    com.belvinex.shared.result.Error error) {
        // Copies the constant's code and message, so an ErrorResult built from EXECUTE_ERROR
        // equals one built by hand from 80005 and the same message.
        this(error.code, error.message);
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        ErrorResult result = (ErrorResult) other;
        if (code != result.code) {
            return false;
        }
        return Intrinsics.areEqual(message, result.message);
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Adds the message hash to 31 times the code. For example, code 80005 contributes 2480155.
        return message.hashCode() + Integer.hashCode(code) * 31;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ErrorResult(code=" + code + ", message=" + message + ")";
    }
}
