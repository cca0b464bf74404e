/*
 * Holds one splash ad configuration as five immutable public properties, built by
 * SplashAdModel$$serializer.deserialize from a bitmask of the elements present. The constructor
 * requires bits 1, 2 and 4, and defaults isEnable to false and gdtPosId to null. equals and
 * hashCode cover all five properties, and two null strings count as equal.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final /* data */ class SplashAdModel {
    /**
     * Static holder whose serializer() returns SplashAdModel$$serializer.INSTANCE.
     */
    public static final SplashAdModel$Companion Companion = new SplashAdModel$Companion();
    public final String adId;
    public final String doudiAdn;
    public final String doudiCodeId;
    public final boolean isEnable;
    public final String gdtPosId;

    // seenFields is the plugin bitmask of the properties present in the decoded input
    public SplashAdModel(int seenFields, String adId, String doudiAdn, String doudiCodeId, boolean isEnable, String gdtPosId) {
        // 7 covers bits 1, 2 and 4, so adId, doudiAdn and doudiCodeId must all be present. For
        // seenFields 5, the result 5 & 7 = 5 differs from 7, so throwMissingFieldException throws.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, SplashAdModel$$serializer.descriptor);
            throw null;
        }
        this.adId = adId;
        // A doudiAdn or doudiCodeId that was present may still be null.
        this.doudiAdn = doudiAdn;
        this.doudiCodeId = doudiCodeId;
        if ((seenFields & 8) == 0) {
            this.isEnable = false;
        } else {
            this.isEnable = isEnable;
        }
        if ((seenFields & 16) == 0) {
            this.gdtPosId = null;
        } else {
            this.gdtPosId = gdtPosId;
        }
    }

    @Override
    public final String toString() {
        return "SplashAdModel(adId=" + this.adId + ", doudiAdn=" + this.doudiAdn + ", doudiCodeId=" + this.doudiCodeId + ", isEnable=" + this.isEnable + ", gdtPosId=" + this.gdtPosId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplashAdModel)) {
            return false;
        }
        SplashAdModel splashAdModel = (SplashAdModel) obj;
        // Intrinsics.areEqual compares the three nullable strings without throwing when either
        // side is null.
        if (!Intrinsics.areEqual(this.adId, splashAdModel.adId) || !Intrinsics.areEqual(this.doudiAdn, splashAdModel.doudiAdn) || !Intrinsics.areEqual(this.doudiCodeId, splashAdModel.doudiCodeId) || this.isEnable != splashAdModel.isEnable || !Intrinsics.areEqual(this.gdtPosId, splashAdModel.gdtPosId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the 31-multiplier chain in declaration order, and each null string contributes
        // 0.
        int hashCode = this.adId.hashCode() * 31;
        int hashCode2 = 0;
        String doudiAdn = this.doudiAdn;
        int hashCode3 = (hashCode + (doudiAdn == null ? 0 : doudiAdn.hashCode())) * 31;
        String doudiCodeId = this.doudiCodeId;
        int hashCode4 = (Boolean.hashCode(this.isEnable) + ((hashCode3 + (doudiCodeId == null ? 0 : doudiCodeId.hashCode())) * 31)) * 31;
        String gdtPosId = this.gdtPosId;
        if (gdtPosId != null) {
            hashCode2 = gdtPosId.hashCode();
        }
        return hashCode4 + hashCode2;
    }
}
