/*
 * Models an operation's outcome as one of three subclasses: Success with optional data, Error
 * wrapping an ErrorResult, or Loading as a marker with no data. Callers tell them apart by type
 * checks. Success and Error compare by content, while Loading keeps Object's identity equality and
 * offers a shared INSTANCE.
 */
package com.belvinex.shared.result;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<R> {
    public static final class Success<T extends java.lang.Object> extends Result<T> {
        @org.jetbrains.annotations.Nullable()
        public final T data;
    
        public Success(@org.jetbrains.annotations.Nullable()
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
            if (!(other instanceof Success)) {
                return false;
            }
            // Data may be null, and two Success values with null data are equal and both hash to
            // 0.
            return Intrinsics.areEqual(data, ((Success<?>) other).data);
        }
    
        @java.lang.Override()
        public int hashCode() {
            return data == null ? 0 : data.hashCode();
        }
    
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "Success(data=" + data + ")";
        }
    }

    public static final class Error<T> extends Result<T> {
        @org.jetbrains.annotations.NotNull()
        public final com.belvinex.shared.result.ErrorResult error;
    
        public Error(@org.jetbrains.annotations.NotNull()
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
            if (!(other instanceof Error)) {
                return false;
            }
            // Delegates to ErrorResult.equals, so two Error values match when their codes and
            // messages match.
            return Intrinsics.areEqual(error, ((Error<?>) other).error);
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

    public static final class Loading<T> extends Result<T> {
        /**
         * A single raw-typed instance serves any type argument, since Loading holds no data.
         */
        @org.jetbrains.annotations.NotNull()
        public static final Loading INSTANCE = new Loading();
    }
}
