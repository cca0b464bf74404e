/*
 * Holds one ad event report as an immutable value: ad type, numeric status and error code,
 * optional error message, ad id and request id, and the adn string. The ad report operation of
 * AddAdReportRemoteUseCase casts its argument to this type and passes it to the remote data
 * source. Equality and hashing cover all seven fields.
 */
package com.belvinex.shared.data.params;

import kotlin.jvm.internal.Intrinsics;

public final class AdReportParams {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String adType;
    public final int adStatus;
    public final int adErrorCode;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String adErrorMsg;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String adId;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String requestId;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String adn;
    
    public AdReportParams(@org.jetbrains.annotations.NotNull()
    java.lang.String adType, int adStatus, int adErrorCode, @org.jetbrains.annotations.Nullable()
    java.lang.String adErrorMsg, @org.jetbrains.annotations.Nullable()
    java.lang.String adId, @org.jetbrains.annotations.Nullable()
    java.lang.String requestId, @org.jetbrains.annotations.NotNull()
    java.lang.String adn) {
        super();
        // Callers must pass a non-null adType and adn, because hashCode dereferences both without
        // a null check.
        this.adType = adType;
        this.adStatus = adStatus;
        this.adErrorCode = adErrorCode;
        this.adErrorMsg = adErrorMsg;
        this.adId = adId;
        this.requestId = requestId;
        this.adn = adn;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdReportParams)) {
            return false;
        }
        AdReportParams params = (AdReportParams) other;
        // Intrinsics.areEqual counts two nulls as equal, so two reports whose optional fields are
        // both null still match.
        if (!Intrinsics.areEqual(adType, params.adType)) {
            return false;
        }
        if (adStatus != params.adStatus) {
            return false;
        }
        if (adErrorCode != params.adErrorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(adErrorMsg, params.adErrorMsg)) {
            return false;
        }
        if (!Intrinsics.areEqual(adId, params.adId)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestId, params.requestId)) {
            return false;
        }
        return Intrinsics.areEqual(adn, params.adn);
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and uses 0 for a null optional
        // field. For example, with adType hash h and adStatus 1, the value is (1 + 31h) * 31
        // before adErrorCode is added. Keep this in step with equals.
        int result = adType.hashCode() * 31;
        result = (Integer.hashCode(adStatus) + result) * 31;
        result = (Integer.hashCode(adErrorCode) + result) * 31;
        result = (result + (adErrorMsg == null ? 0 : adErrorMsg.hashCode())) * 31;
        result = (result + (adId == null ? 0 : adId.hashCode())) * 31;
        result = (result + (requestId == null ? 0 : requestId.hashCode())) * 31;
        return adn.hashCode() + result;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Prints every field as name=value, and a null optional field appears as null.
        return new StringBuilder("AdReportParams(adType=").append(adType)
                .append(", adStatus=").append(adStatus).append(", adErrorCode=").append(adErrorCode)
                .append(", adErrorMsg=").append(adErrorMsg).append(", adId=").append(adId).append(", requestId=")
                .append(requestId).append(", adn=").append(adn).append(")").toString();
    }
}
