/*
 * Converts FeedAdModel to and from any kotlinx.serialization format as a structure of three
 * elements: adId, a required string; isEnable, an optional boolean; and gdtPosId, an optional
 * nullable string. The static block builds the one shared instance and the descriptor, and the
 * descriptor's element order fixes the indices 0–2 that childSerializers, deserialize and
 * serialize all rely on. Decoding collects the values and a bit mask of which elements were
 * present, then hands both to the FeedAdModel constructor, which applies defaults and rejects
 * input without adId. Encoding always writes adId and skips an optional element left at its
 * default unless the format asks for defaults.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class FeedAdModel$$serializer implements GeneratedSerializer {
    /**
     * Single shared instance, returned by FeedAdModel$Companion.serializer().
     */
    public static final FeedAdModel$$serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        FeedAdModel$$serializer feedAdModel$$serializer = new FeedAdModel$$serializer();
        INSTANCE = feedAdModel$$serializer;
        // The last argument is the element count, so exactly three addElement calls must follow,
        // and their order assigns the indices used everywhere else.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.FeedAdModel", feedAdModel$$serializer, 3);
        // The boolean marks the element optional; false makes adId required, so decoding input
        // without it fails in the FeedAdModel constructor.
        pluginGeneratedSerialDescriptor.addElement("adId", false);
        pluginGeneratedSerialDescriptor.addElement("isEnable", true);
        pluginGeneratedSerialDescriptor.addElement("gdtPosId", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array order matches the element indices: adId as a non-null string, then isEnable, then
        // gdtPosId wrapped so that it accepts null.
        return new KSerializer[]{stringSerializer, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        String adId = null;
        // Bit i set means element i was read; for example, input holding only adId and gdtPosId
        // gives 1 | 4 = 5.
        int seen = 0;
        boolean reading = true;
        String gdtPosId = null;
        // Placeholder values that the constructor ignores when the matching bit in seen is clear.
        boolean isEnable = false;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // DECODE_DONE ends the structure; elements may arrive in any order or repeat, and
            // the last value wins.
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                adId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                seen |= 1;
            } else if (decodeElementIndex == 1) {
                isEnable = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 1);
                seen |= 2;
            } else {
                if (decodeElementIndex != 2) {
                    // An index outside 0–2 aborts decoding instead of being skipped.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // The current gdtPosId is passed as the previous value; an explicit null in the
                // input stores null but still sets bit 4.
                gdtPosId = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, gdtPosId);
                seen |= 4;
            }
        }
        // The structure must be closed after DECODE_DONE and before the object is built.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The required-field check happens inside this constructor, so a missing adId surfaces as
        // an exception from here.
        return new FeedAdModel(seen, adId, isEnable, gdtPosId);
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object obj) {
        FeedAdModel value = (FeedAdModel) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Written unconditionally because adId has no default to fall back on.
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.adId);
        // isEnable is written if the format asks for defaults or the value is true; otherwise
        // false, its default, is left out and decodes back to false.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || value.isEnable) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 1, value.isEnable);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.gdtPosId != null) {
            // Same rule with null as the default; once the element is written, a null value is
            // encoded as an explicit null.
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, value.gdtPosId);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
