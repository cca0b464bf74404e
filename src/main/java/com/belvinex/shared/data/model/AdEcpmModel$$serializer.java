/*
 * Converts AdEcpmModel to and from any kotlinx.serialization format through one shared singleton.
 * A static descriptor lists sixteen element names in a fixed index order. childSerializers,
 * deserialize and serialize all use those same indices, so they must change together with the
 * argument order of AdEcpmModel's checking constructor. Decoding accepts elements in whatever
 * order the format yields them and records each one in a bit mask. That mask goes to AdEcpmModel's
 * checking constructor, which rejects the object unless all sixteen were present. Encoding writes
 * every element in index order, including null ones.
 */
package com.belvinex.shared.data.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AdEcpmModel$$serializer implements GeneratedSerializer {
    /**
     * Java runs static initialisers in textual order, so this is created before the static block.
     * The descriptor constructor below receives this instance, which would still be null if the
     * two were swapped.
     */
    public static final AdEcpmModel$$serializer INSTANCE = new AdEcpmModel$$serializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count of 16 must equal the number of addElement calls. The position of each call
        // (sdkName 0 through adRequestId 15) is the index used everywhere else in this class and
        // in the mask bits.
        final PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdEcpmModel", INSTANCE, 16);
        // The false flag marks an element as not optional, and every element here gets it. Input
        // that omits any element therefore fails in AdEcpmModel's constructor rather than taking a
        // default.
        descriptor1.addElement("sdkName", false);
        descriptor1.addElement("customSdkName", false);
        descriptor1.addElement("slotId", false);
        descriptor1.addElement("levelTag", false);
        descriptor1.addElement("ecpm", false);
        descriptor1.addElement("reqBiddingType", false);
        descriptor1.addElement("errorMsg", false);
        descriptor1.addElement("requestId", false);
        descriptor1.addElement("ritType", false);
        descriptor1.addElement("segmentId", false);
        descriptor1.addElement("channel", false);
        descriptor1.addElement("subChannel", false);
        descriptor1.addElement("abTestId", false);
        descriptor1.addElement("scenarioId", false);
        descriptor1.addElement("customData", false);
        descriptor1.addElement("adRequestId", false);
        descriptor = descriptor1;
    }

    /**
     * Supplies the per-element serializers in descriptor index order: fourteen nullable String
     * serializers, a plain IntSerializer at index 5 for reqBiddingType, and a nullable wrapper
     * around AdEcpmModel's map serializer at index 14.
     */
    @Override
    public final KSerializer[] childSerializers() {
        final KSerializer[] $childSerializers = AdEcpmModel.$childSerializers;
        final StringSerializer instance = StringSerializer.INSTANCE;
        final KSerializer nullable = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable2 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable3 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable4 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable5 = BuiltinSerializersKt.getNullable(instance);
        // reqBiddingType is a Java int, so its serializer is not wrapped as nullable.
        final IntSerializer instance2 = IntSerializer.INSTANCE;
        final KSerializer nullable6 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable7 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable8 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable9 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable10 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable11 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable12 = BuiltinSerializersKt.getNullable(instance);
        final KSerializer nullable13 = BuiltinSerializersKt.getNullable(instance);
        // Index 14 reuses the map serializer held in AdEcpmModel.$childSerializers, so its key and
        // value types are defined in one place.
        return new KSerializer[] { nullable, nullable2, nullable3, nullable4, nullable5, instance2, nullable6, nullable7, nullable8, nullable9, nullable10, nullable11, nullable12, nullable13, BuiltinSerializersKt.getNullable($childSerializers[14]), BuiltinSerializersKt.getNullable(instance) };
    }

    /**
     * Each element variable starts as null, or 0 for reqBiddingType. Each decoded element
     * overwrites its variable and sets bit 1 << index in seen, and after endStructure the values
     * go to the checking constructor. For example, input holding everything except errorMsg (index
     * 6) ends with seen = 0xFFBF, which the constructor rejects.
     */
    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor $cachedDescriptor = AdEcpmModel$$serializer.descriptor;
        // Every read below goes through this composite decoder.
        final CompositeDecoder beginStructure = decoder.beginStructure($cachedDescriptor);
        final KSerializer[] $childSerializers = AdEcpmModel.$childSerializers;
        String sdkName = null;
        String customSdkName = null;
        String slotId = null;
        String levelTag = null;
        String ecpm = null;
        String errorMsg = null;
        String requestId = null;
        String ritType = null;
        String segmentId = null;
        String channel = null;
        String subChannel = null;
        String abTestId = null;
        String scenarioId = null;
        Map customData = null;
        String adRequestId = null;
        int reqBiddingType = 0;
        // bit mask of the elements that were read
        int seen = 0;
        // Only the DECODE_DONE case clears this, so the loop keeps asking for indices until the
        // format reports the end.
        int running = 1;
        while (running != 0) {
            // Returns DECODE_DONE once the structure has no more elements; any index above 15 is rejected
            // below.
            final int decodeElementIndex = beginStructure.decodeElementIndex($cachedDescriptor);
            switch (decodeElementIndex) {
                case CompositeDecoder.DECODE_DONE: {
                    running = 0;
                    break;
                }
                case 0: {
                    // The current value is passed in as the previous value, and the returned value
                    // replaces it. An element delivered twice just sets its bit again, without
                    // error here.
                    sdkName = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 0, StringSerializer.INSTANCE, sdkName);
                    seen |= 0x1;
                    break;
                }
                case 1: {
                    customSdkName = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 1, StringSerializer.INSTANCE, customSdkName);
                    seen |= 0x2;
                    break;
                }
                case 2: {
                    slotId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 2, StringSerializer.INSTANCE, slotId);
                    seen |= 0x4;
                    break;
                }
                case 3: {
                    levelTag = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 3, StringSerializer.INSTANCE, levelTag);
                    seen |= 0x8;
                    break;
                }
                case 4: {
                    ecpm = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 4, StringSerializer.INSTANCE, ecpm);
                    seen |= 0x10;
                    break;
                }
                case 5: {
                    // decodeIntElement yields a primitive int; 0x20 is bit 5 (1 << 5 = 32).
                    reqBiddingType = beginStructure.decodeIntElement($cachedDescriptor, 5);
                    seen |= 0x20;
                    break;
                }
                case 6: {
                    errorMsg = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 6, StringSerializer.INSTANCE, errorMsg);
                    seen |= 0x40;
                    break;
                }
                case 7: {
                    requestId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 7, StringSerializer.INSTANCE, requestId);
                    seen |= 0x80;
                    break;
                }
                case 8: {
                    ritType = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 8, StringSerializer.INSTANCE, ritType);
                    seen |= 0x100;
                    break;
                }
                case 9: {
                    segmentId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 9, StringSerializer.INSTANCE, segmentId);
                    seen |= 0x200;
                    break;
                }
                case 10: {
                    channel = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 10, StringSerializer.INSTANCE, channel);
                    seen |= 0x400;
                    break;
                }
                case 11: {
                    subChannel = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 11, StringSerializer.INSTANCE, subChannel);
                    seen |= 0x800;
                    break;
                }
                case 12: {
                    abTestId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 12, StringSerializer.INSTANCE, abTestId);
                    seen |= 0x1000;
                    break;
                }
                case 13: {
                    scenarioId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 13, StringSerializer.INSTANCE, scenarioId);
                    seen |= 0x2000;
                    break;
                }
                case 14: {
                    // Uses the map serializer from $childSerializers[14] instead of
                    // StringSerializer, producing a map of String keys to String values, or null.
                    customData = (Map)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 14, $childSerializers[14], customData);
                    seen |= 0x4000;
                    break;
                }
                case 15: {
                    adRequestId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 15, StringSerializer.INSTANCE, adRequestId);
                    seen |= 0x8000;
                    break;
                }
                default: {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // Reached only after DECODE_DONE; an UnknownFieldException thrown inside the loop leaves
        // the structure unclosed.
        beginStructure.endStructure($cachedDescriptor);
        // The mask goes first; the constructor throws MissingFieldException unless its low sixteen
        // bits are all set.
        return new AdEcpmModel(seen, sdkName, customSdkName, slotId, levelTag, ecpm, reqBiddingType, errorMsg, requestId, ritType, segmentId, channel, subChannel, abTestId, scenarioId, customData, adRequestId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AdEcpmModel$$serializer.descriptor;
    }

    /**
     * Writes all sixteen elements in index order, with no shouldEncodeElementDefault check. A null
     * field goes through the nullable encoding path rather than being left out.
     */
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        // The cast comes before the null checks, so a value of another type fails with
        // ClassCastException before either check runs.
        final AdEcpmModel adEcpmModel = (AdEcpmModel)o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(adEcpmModel, "value");
        final PluginGeneratedSerialDescriptor $cachedDescriptor = AdEcpmModel$$serializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure($cachedDescriptor);
        final StringSerializer instance = StringSerializer.INSTANCE;
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 0, instance, adEcpmModel.sdkName);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 1, instance, adEcpmModel.customSdkName);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 2, instance, adEcpmModel.slotId);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 3, instance, adEcpmModel.levelTag);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 4, instance, adEcpmModel.ecpm);
        // reqBiddingType is the one element written as a primitive.
        beginStructure.encodeIntElement($cachedDescriptor, 5, adEcpmModel.reqBiddingType);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 6, instance, adEcpmModel.errorMsg);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 7, instance, adEcpmModel.requestId);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 8, instance, adEcpmModel.ritType);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 9, instance, adEcpmModel.segmentId);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 10, instance, adEcpmModel.channel);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 11, instance, adEcpmModel.subChannel);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 12, instance, adEcpmModel.abTestId);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 13, instance, adEcpmModel.scenarioId);
        // customData uses the same map serializer as at index 14 in deserialize, so encoded and
        // decoded shapes match.
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 14, AdEcpmModel.$childSerializers[14], adEcpmModel.customData);
        beginStructure.encodeNullableSerializableElement($cachedDescriptor, 15, instance, adEcpmModel.adRequestId);
        beginStructure.endStructure($cachedDescriptor);
    }

    /**
     * AdEcpmModel has no type parameters, so an empty array is returned.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
