/*
 * Holds the four immutable values decoded for a BannerAdModel, with equals, hashCode and toString
 * all covering the same four fields.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class BannerAdModel
{
    public static final BannerAdModel$Companion Companion;
    public final String adId;
    public final String size;
    public final String gdtPosId;
    public final boolean isEnable;
    
    static {
        Companion = new BannerAdModel$Companion();
    }
    
    /**
     * Called by the serializer. Bits 0x1 (adId) and 0x2 (size) must both be set, and a clear 0x4
     * or 0x8 bit replaces the passed value with false or null. For example, seen = 0x5 gives 0x5 &
     * 0x3 = 0x1, so it throws.
     */
    public BannerAdModel(final int seen, final String adId, final String size, final boolean isEnable, final String gdtPosId) {
        if (0x3 != (seen & 0x3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, BannerAdModel$$serializer.descriptor);
            throw null;
        }
        else {
            this.adId = adId;
            this.size = size;
            if ((seen & 0x4) == 0x0) {
                this.isEnable = false;
            }
            else {
                this.isEnable = isEnable;
            }
            if ((seen & 0x8) == 0x0) {
                this.gdtPosId = null;
                return;
            }
            this.gdtPosId = gdtPosId;
        }
    }
    
    /**
     * Two instances are equal when all four fields match; areEqual treats two null references as
     * equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BannerAdModel)) {
            return false;
        }
        final BannerAdModel bannerAdModel = (BannerAdModel)o;
        return Intrinsics.areEqual(this.adId, bannerAdModel.adId) && Intrinsics.areEqual(this.size, bannerAdModel.size) && this.isEnable == bannerAdModel.isEnable && Intrinsics.areEqual(this.gdtPosId, bannerAdModel.gdtPosId);
    }
    
    /**
     * Folds the fields with multiplier 31 in the order adId, size, isEnable, gdtPosId, using 0 for
     * a null gdtPosId. adId and size are dereferenced directly, so they must be non-null.
     */
    @Override
    public final int hashCode() {
        final int m = (this.size.hashCode() + this.adId.hashCode() * 31) * 31;
        final int n3 = (Boolean.hashCode(this.isEnable) + m) * 31;
        final String gdtPosId = this.gdtPosId;
        int hashCode2;
        if (gdtPosId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = gdtPosId.hashCode();
        }
        return n3 + hashCode2;
    }
    
    @Override
    public final String toString() {
        return "BannerAdModel(adId=" + this.adId + ", size=" + this.size + ", isEnable=" + this.isEnable + ", gdtPosId=" + this.gdtPosId + ")";
    }
}
