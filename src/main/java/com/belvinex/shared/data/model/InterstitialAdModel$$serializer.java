/*
 * Converts InterstitialAdModel to and from any kotlinx.serialization format. A static block builds
 * one singleton and a nine-element descriptor, and every method shares them. deserialize reads
 * elements in whatever order the decoder yields them and records each index it sees as a bit in
 * seenFields. It then hands that mask to the InterstitialAdModel constructor, which fills in
 * defaults for unset bits. serialize always writes adId, but writes each optional property only
 * when it differs from its default or the encoder asks for defaults. Indices 0 to 8 must keep the
 * same order in the descriptor, childSerializers, deserialize and serialize.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class InterstitialAdModel$$serializer implements GeneratedSerializer {
    public static final InterstitialAdModel$$serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The descriptor takes the serializer itself as an argument, so the instance is created
        // first; both are built once, when the class first loads.
        InterstitialAdModel$$serializer interstitialAdModel$$serializer = new InterstitialAdModel$$serializer();
        INSTANCE = interstitialAdModel$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.InterstitialAdModel", interstitialAdModel$$serializer, 9);
        // The second argument marks an element optional. Only adId passes false, so input without
        // it fails in the InterstitialAdModel constructor, while the other eight fall back to
        // defaults there.
        pluginGeneratedSerialDescriptor.addElement("adId", false);
        pluginGeneratedSerialDescriptor.addElement("isEnable", true);
        pluginGeneratedSerialDescriptor.addElement("mainFirstInterval", true);
        pluginGeneratedSerialDescriptor.addElement("mainCycleInterval", true);
        pluginGeneratedSerialDescriptor.addElement("isEnableMain", true);
        pluginGeneratedSerialDescriptor.addElement("isEnableTransition", true);
        pluginGeneratedSerialDescriptor.addElement("isEnableFunction", true);
        // gdtPosId is the only nullable element, which is why its serializer in childSerializers
        // is wrapped with getNullable.
        pluginGeneratedSerialDescriptor.addElement("gdtPosId", true);
        pluginGeneratedSerialDescriptor.addElement("gdtFull", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Returns the element serializers in descriptor index order: a string at 0, longs at 2 and 3,
     * a nullable string at 7 and booleans everywhere else.
     */
    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, booleanSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, booleanSerializer, booleanSerializer, booleanSerializer, BuiltinSerializersKt.getNullable(stringSerializer), booleanSerializer};
    }

    /**
     * Loops until the decoder reports DECODE_DONE. A key seen twice is overwritten by its later
     * value, and its bit stays set. Example: input holding only adId and gdtPosId gives seenFields
     * 1 | 128 = 129, so the constructor keeps those two and uses defaults for the other seven.
     */
    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // These starting values only matter when the matching bit is set, because the constructor
        // replaces unset ones with the declared defaults.
        String adId = null;
        String gdtPosId = null;
        boolean isEnable = false;
        boolean isEnableMain = false;
        boolean isEnableTransition = false;
        boolean isEnableFunction = false;
        boolean gdtFull = false;
        long mainFirstInterval = 0;
        long mainCycleInterval = 0;
        boolean decoding = true;
        int seenFields = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            switch (decodeElementIndex) {
                case CompositeDecoder.DECODE_DONE:
                    decoding = false;
                    break;
                case 0:
                    adId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    isEnable = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    mainFirstInterval = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    mainCycleInterval = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    isEnableMain = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 4);
                    seenFields |= 16;
                    break;
                case 5:
                    isEnableTransition = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 5);
                    seenFields |= 32;
                    break;
                case 6:
                    isEnableFunction = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 6);
                    seenFields |= 64;
                    break;
                case 7:
                    // The current gdtPosId is passed as the previous value, and the decoded result
                    // may be null.
                    gdtPosId = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, gdtPosId);
                    seenFields |= 128;
                    break;
                case 8:
                    gdtFull = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 8);
                    seenFields |= 256;
                    break;
                // Any index outside 0 to 8 is rejected rather than skipped.
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // endStructure must follow the loop so the decoder can finish the object before
        // construction. The constructor then throws a missing-field error if bit 1 (adId) was
        // never set.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new InterstitialAdModel(seenFields, adId, isEnable, mainFirstInterval, mainCycleInterval, isEnableMain, isEnableTransition, isEnableFunction, gdtPosId, gdtFull);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes the elements in index order inside one structure. An optional element is skipped when
     * it equals its default and shouldEncodeElementDefault returns false; for example, a
     * mainFirstInterval of 30000 is omitted while 45000 is written. The defaults checked here
     * (false, 30000, null, and true for gdtFull) must match those in the InterstitialAdModel
     * constructor, or an omitted value would decode differently.
     */
    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        InterstitialAdModel interstitialAdModel = (InterstitialAdModel) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // Both checks throw when encoder or value is null, before any output is begun.
        Intrinsics.checkNotNullParameter(interstitialAdModel, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, interstitialAdModel.adId);
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || interstitialAdModel.isEnable) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 1, interstitialAdModel.isEnable);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || interstitialAdModel.mainFirstInterval != 30000L) {
            beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 2, interstitialAdModel.mainFirstInterval);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || interstitialAdModel.mainCycleInterval != 30000L) {
            beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 3, interstitialAdModel.mainCycleInterval);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || interstitialAdModel.isEnableMain) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 4, interstitialAdModel.isEnableMain);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || interstitialAdModel.isEnableTransition) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 5, interstitialAdModel.isEnableTransition);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || interstitialAdModel.isEnableFunction) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 6, interstitialAdModel.isEnableFunction);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || interstitialAdModel.gdtPosId != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, interstitialAdModel.gdtPosId);
        }
        // gdtFull defaults to true, so unlike the other booleans it is written when it is false.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || !interstitialAdModel.gdtFull) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 8, interstitialAdModel.gdtFull);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    /**
     * There are no type parameters, so the shared empty array is returned.
     */
    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
