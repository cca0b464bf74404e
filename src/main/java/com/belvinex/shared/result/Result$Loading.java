package com.belvinex.shared.result;

/**
 * Stateless in-progress marker; use the shared INSTANCE rather than creating new ones.
 */
public final class Result$Loading extends com.belvinex.shared.result.Result {
    @org.jetbrains.annotations.NotNull()
    public static final com.belvinex.shared.result.Result$Loading INSTANCE = new Result$Loading();
}
