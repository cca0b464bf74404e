/*
 * Holds one record of sixteen immutable public values: fourteen Strings, one Map and one int. It
 * also supplies what AdEcpmModel$$serializer needs, namely a per-element serializer table and a
 * constructor that checks the presence mask built during decoding. Direct callers use the second
 * constructor, which stores its arguments without any checks.
 */
package com.belvinex.shared.data.model;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AdEcpmModel {
    public static final AdEcpmModel$Companion Companion;
    /**
     * Indexed by element number; AdEcpmModel$$serializer reads only entry 14.
     */
    public static final KSerializer[] $childSerializers;
    public final String adRequestId;
    public final String channel;
    /**
     * When built by decoding, this is either null or a map of String keys to String values,
     * decoded through a LinkedHashMapSerializer.
     */
    public final Map customData;
    public final String customSdkName;
    public final String ecpm;
    public final String errorMsg;
    public final String levelTag;
    public final String requestId;
    /**
     * The only primitive field, so unlike the others it can never be null.
     */
    public final int reqBiddingType;
    public final String ritType;
    public final String scenarioId;
    public final String sdkName;
    public final String segmentId;
    public final String slotId;
    public final String subChannel;
    public final String abTestId;

    static {
        Companion = new AdEcpmModel$Companion();
        final StringSerializer instance = StringSerializer.INSTANCE;
        // only customData (index 14) needs its own serializer
        $childSerializers = new KSerializer[] { null, null, null, null, null, null, null, null, null, null, null, null, null, null, new LinkedHashMapSerializer(instance, instance), null };
    }

    /**
     * Used by the serializer after decoding. seen must have every bit from 0 to 15 set, and higher
     * bits are masked off. For example, seen = 0x1FFFF passes because 0x1FFFF & 0xFFFF = 0xFFFF.
     */
    public AdEcpmModel(final int seen, final String sdkName, final String customSdkName, final String slotId, final String levelTag, final String ecpm, final int reqBiddingType, final String errorMsg, final String requestId, final String ritType, final String segmentId, final String channel, final String subChannel, final String abTestId, final String scenarioId, final Map customData, final String adRequestId) {
        if (65535 != (seen & 0xffff)) {
            // throwMissingFieldException always throws, reporting against the serializer's
            // descriptor, so the throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 65535, AdEcpmModel$$serializer.descriptor);
            throw null;
        }
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
        this.levelTag = levelTag;
        this.ecpm = ecpm;
        this.reqBiddingType = reqBiddingType;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.ritType = ritType;
        this.segmentId = segmentId;
        this.channel = channel;
        this.subChannel = subChannel;
        this.abTestId = abTestId;
        this.scenarioId = scenarioId;
        this.customData = customData;
        this.adRequestId = adRequestId;
    }

    /**
     * Stores its arguments unchanged with no presence check, and accepts null for every reference
     * field.
     */
    public AdEcpmModel(final String sdkName, final String customSdkName, final String slotId, final String levelTag, final String ecpm, final int reqBiddingType, final String errorMsg, final String requestId, final String ritType, final String segmentId, final String channel, final String subChannel, final String abTestId, final String scenarioId, final Map customData, final String adRequestId) {
        super();
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
        this.levelTag = levelTag;
        this.ecpm = ecpm;
        this.reqBiddingType = reqBiddingType;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.ritType = ritType;
        this.segmentId = segmentId;
        this.channel = channel;
        this.subChannel = subChannel;
        this.abTestId = abTestId;
        this.scenarioId = scenarioId;
        this.customData = customData;
        this.adRequestId = adRequestId;
    }
}
