/*
 * Converts SplashAdModel to and from any kotlinx.serialization format. A static block builds one
 * singleton and a five-element descriptor, and all methods share them. deserialize collects
 * elements into locals, sets one bit per index seen, and passes the mask to the SplashAdModel
 * constructor, which requires the first three elements. serialize always writes those three,
 * including null strings, and writes isEnable and gdtPosId only when they differ from their
 * defaults or the encoder asks for defaults. Indices 0 to 4 must keep the same order in the
 * descriptor, childSerializers, deserialize and serialize.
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

public final class SplashAdModel$$serializer implements GeneratedSerializer {
    public static final SplashAdModel$$serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The descriptor takes the serializer itself as an argument, so the instance is built
        // first; both exist once per class load.
        SplashAdModel$$serializer splashAdModel$$serializer = new SplashAdModel$$serializer();
        INSTANCE = splashAdModel$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.SplashAdModel", splashAdModel$$serializer, 5);
        pluginGeneratedSerialDescriptor.addElement("adId", false);
        // doudiAdn and doudiCodeId are required even though they are nullable: the key must be
        // present, but its value may be null.
        pluginGeneratedSerialDescriptor.addElement("doudiAdn", false);
        pluginGeneratedSerialDescriptor.addElement("doudiCodeId", false);
        pluginGeneratedSerialDescriptor.addElement("isEnable", true);
        pluginGeneratedSerialDescriptor.addElement("gdtPosId", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Returns the serializers in descriptor order. Three of the five are nullable strings,
     * matching the three nullable properties.
     */
    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    /**
     * The nested index tests act like a switch: 0 is adId, 1 doudiAdn, 2 doudiCodeId, 3 isEnable,
     * 4 gdtPosId, and DECODE_DONE ends the loop. Example: input with adId, doudiAdn and isEnable
     * gives seenFields 1 | 2 | 8 = 11. Then 11 & 7 = 3, which is not 7, so the constructor throws
     * for doudiCodeId.
     */
    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        String adId = null;
        String doudiAdn = null;
        String doudiCodeId = null;
        String gdtPosId = null;
        // These starting values only hold until an element is read; the constructor replaces the
        // two optional ones when their bits are unset.
        boolean isEnable = false;
        int seenFields = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                if (decodeElementIndex != 4) {
                                    // Any other index is rejected rather than skipped.
                                    throw new UnknownFieldException(decodeElementIndex);
                                }
                                gdtPosId = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, gdtPosId);
                                seenFields |= 16;
                            } else {
                                isEnable = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 3);
                                seenFields |= 8;
                            }
                        } else {
                            // The current value is passed as the previous value, and the result
                            // may be null.
                            doudiCodeId = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, doudiCodeId);
                            seenFields |= 4;
                        }
                    } else {
                        doudiAdn = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, doudiAdn);
                        seenFields |= 2;
                    }
                } else {
                    adId = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }
        // endStructure runs before construction so the decoder finishes the object first.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new SplashAdModel(seenFields, adId, doudiAdn, doudiCodeId, isEnable, gdtPosId);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        SplashAdModel splashAdModel = (SplashAdModel) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(splashAdModel, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, splashAdModel.adId);
        // The same string serializer instance serves all three nullable string elements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Elements 1 and 2 are written with no default check because the constructor throws when
        // either is absent. Dropping a null value here would make the output unreadable.
        beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, stringSerializer, splashAdModel.doudiAdn);
        beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, stringSerializer, splashAdModel.doudiCodeId);
        // isEnable defaults to false, so it is written only when it is true or when the encoder
        // asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || splashAdModel.isEnable) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 3, splashAdModel.isEnable);
        }
        // A null gdtPosId is omitted unless defaults are requested, and an omitted value decodes
        // back to null.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || splashAdModel.gdtPosId != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, stringSerializer, splashAdModel.gdtPosId);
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
