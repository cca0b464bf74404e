/*
 * Immutable serializable value holding an ad id, an enable flag and an optional gdtPosId, with
 * equality, hashing and text form computed from all three fields. The bit-mask constructor is the
 * path FeedAdModel$$serializer uses to build instances after decoding.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class FeedAdModel {
    /**
     * Entry point for obtaining this type's serializer.
     */
    public static final FeedAdModel$Companion Companion = new FeedAdModel$Companion();
    public final String adId;
    public final String gdtPosId;
    public final boolean isEnable;

    // seen is a bit mask of the elements present in the decoded input; adId (bit 0) is required
    public FeedAdModel(int seen, String adId, boolean isEnable, String gdtPosId) {
        // Bit 0 clear means adId was absent. For example, seen = 1 stores adId and leaves isEnable
        // false and gdtPosId null.
        if (1 == (seen & 1)) {
            this.adId = adId;
            if ((seen & 2) == 0) {
                this.isEnable = false;
            } else {
                this.isEnable = isEnable;
            }
            if ((seen & 4) == 0) {
                this.gdtPosId = null;
                return;
            } else {
                this.gdtPosId = gdtPosId;
                return;
            }
        }
        // Reports the missing required element, passing mask 1 and the descriptor; it throws, so
        // the next line is never reached and only closes the path for the compiler.
        PluginExceptionsKt.throwMissingFieldException(seen, 1, FeedAdModel$$serializer.descriptor);
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("FeedAdModel(adId=").append(this.adId)
                .append(", isEnable=").append(this.isEnable).append(", gdtPosId=").append(this.gdtPosId).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedAdModel)) {
            return false;
        }
        FeedAdModel feedAdModel = (FeedAdModel) obj;
        return Intrinsics.areEqual(this.adId, feedAdModel.adId) && this.isEnable == feedAdModel.isEnable && Intrinsics.areEqual(this.gdtPosId, feedAdModel.gdtPosId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the order adId, isEnable, gdtPosId; a null
        // gdtPosId adds 0.
        int result = (Boolean.hashCode(this.isEnable) + (this.adId.hashCode() * 31)) * 31;
        String gdtPosId = this.gdtPosId;
        return result + (gdtPosId == null ? 0 : gdtPosId.hashCode());
    }
}
