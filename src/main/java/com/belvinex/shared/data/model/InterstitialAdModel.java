/*
 * Holds one interstitial ad configuration as nine immutable public properties. Instances come from
 * InterstitialAdModel$$serializer.deserialize, which passes a bitmask of the elements that were
 * present. The constructor requires adId and substitutes a default for anything absent. equals,
 * hashCode and toString cover all nine properties, so two values are equal only when every
 * property matches.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final /* data */ class InterstitialAdModel {
    /**
     * Static holder whose serializer() returns InterstitialAdModel$$serializer.INSTANCE.
     */
    public static final InterstitialAdModel$Companion Companion = new InterstitialAdModel$Companion();
    public final String adId;
    public final String gdtPosId;
    public final boolean isEnable;
    public final boolean gdtFull;
    public final boolean isEnableFunction;
    public final boolean isEnableMain;
    public final boolean isEnableTransition;
    public final long mainCycleInterval;
    public final long mainFirstInterval;

    // seenFields is the plugin bitmask of the properties present in the decoded input
    public InterstitialAdModel(int seenFields, String adId, boolean isEnable, long mainFirstInterval, long mainCycleInterval, boolean isEnableMain, boolean isEnableTransition, boolean isEnableFunction, String gdtPosId, boolean gdtFull) {
        // Bit 1 is adId, the only required element. If it is missing, throwMissingFieldException
        // throws, and it is given the descriptor so the error can name the absent field. Example:
        // seenFields 128 gives 128 & 1 = 0, so construction fails.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, InterstitialAdModel$$serializer.descriptor);
            throw null;
        }
        this.adId = adId;
        if ((seenFields & 2) == 0) {
            this.isEnable = false;
        } else {
            this.isEnable = isEnable;
        }
        // Bits 4 and 8 belong to the two intervals. An absent interval becomes 30000, the same
        // value that serialize treats as the default.
        this.mainFirstInterval = (seenFields & 4) == 0 ? 30000L : mainFirstInterval;
        this.mainCycleInterval = (seenFields & 8) == 0 ? 30000L : mainCycleInterval;
        if ((seenFields & 16) == 0) {
            this.isEnableMain = false;
        } else {
            this.isEnableMain = isEnableMain;
        }
        if ((seenFields & 32) == 0) {
            this.isEnableTransition = false;
        } else {
            this.isEnableTransition = isEnableTransition;
        }
        if ((seenFields & 64) == 0) {
            this.isEnableFunction = false;
        } else {
            this.isEnableFunction = isEnableFunction;
        }
        if ((seenFields & 128) == 0) {
            this.gdtPosId = null;
        } else {
            this.gdtPosId = gdtPosId;
        }
        // gdtFull is the only boolean that defaults to true when its bit, 256, is absent.
        if ((seenFields & 256) == 0) {
            this.gdtFull = true;
        } else {
            this.gdtFull = gdtFull;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdModel)) {
            return false;
        }
        InterstitialAdModel interstitialAdModel = (InterstitialAdModel) obj;
        // Intrinsics.areEqual handles null, which matters for gdtPosId because it may be null.
        if (!Intrinsics.areEqual(this.adId, interstitialAdModel.adId) || this.isEnable != interstitialAdModel.isEnable || this.mainFirstInterval != interstitialAdModel.mainFirstInterval || this.mainCycleInterval != interstitialAdModel.mainCycleInterval || this.isEnableMain != interstitialAdModel.isEnableMain || this.isEnableTransition != interstitialAdModel.isEnableTransition || this.isEnableFunction != interstitialAdModel.isEnableFunction || !Intrinsics.areEqual(this.gdtPosId, interstitialAdModel.gdtPosId) || this.gdtFull != interstitialAdModel.gdtFull) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the properties in declaration order. 1231 and
        // 1237 are the values Boolean.hashCode gives for true and false, so the two styles used
        // below agree. A null gdtPosId contributes 0.
        int hashCode = this.adId.hashCode() * 31;
        int gdtFullHash = 1231;
        int hashCode2 = (Boolean.hashCode(this.isEnable) + hashCode) * 31;
        int intervalsHash = (Long.hashCode(this.mainCycleInterval) + (Long.hashCode(this.mainFirstInterval) + hashCode2) * 31) * 31;
        int hashCode3 = Boolean.hashCode(this.isEnableMain);
        int hashCode4 = ((((((intervalsHash + hashCode3) * 31) + (this.isEnableTransition ? 1231 : 1237)) * 31) + (this.isEnableFunction ? 1231 : 1237)) * 31) + (this.gdtPosId == null ? 0 : this.gdtPosId.hashCode());
        if (!this.gdtFull) {
            gdtFullHash = 1237;
        }
        return (hashCode4 * 31) + gdtFullHash;
    }

    @Override
    public final String toString() {
        // Lists every property by name, in declaration order.
        return "InterstitialAdModel(adId=" + this.adId + ", isEnable=" + this.isEnable + ", mainFirstInterval=" + this.mainFirstInterval + ", mainCycleInterval=" + this.mainCycleInterval + ", isEnableMain=" + this.isEnableMain + ", isEnableTransition=" + this.isEnableTransition + ", isEnableFunction=" + this.isEnableFunction + ", gdtPosId=" + this.gdtPosId + ", gdtFull=" + this.gdtFull + ")";
    }
}
