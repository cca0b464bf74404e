/*
 * Immutable value holding one success flag; equality, hash and text all depend on that flag alone.
 */
package app.viewmodel;

/**
 * Data class holding whether a recovery succeeded.
 */
public final class RecoveryResult {
    public final boolean isSuccess;

    public RecoveryResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this != other) {
            // Different instances are equal only when the other is a RecoveryResult with the same
            // flag; null fails the instanceof check.
            return other instanceof RecoveryResult && this.isSuccess == ((RecoveryResult)other).isSuccess;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return java.lang.Boolean.hashCode(this.isSuccess);
    }

    @Override
    public @org.jetbrains.annotations.NotNull String toString() {
        return "RecoveryResult(isSuccess=" + this.isSuccess + ")";
    }
}
