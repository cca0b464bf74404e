/*
 * Reads and writes a reply made of a code, a message and a payload whose serializer is passed in.
 * deserialize takes the elements in whatever order the decoder reports them, sets a bit for each
 * one it reads, and fails if any of the three is absent. serialize writes all three in index
 * order, and the payload may be null.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of BaseModel for one payload type; each instance has its own descriptor, since the
 * payload's serializer is only known here. The payload may be null, as in an error reply.
 */
public final class BaseModel$$serializer implements GeneratedSerializer
{
    private final KSerializer typeSerial0;
    private final PluginGeneratedSerialDescriptor descriptor;

    public BaseModel$$serializer(final KSerializer typeSerial0) {
        this.typeSerial0 = typeSerial0;
        // The serializer passes itself to the descriptor, which then gets the child serializers
        // from childSerializers; 3 is the element count.
        final PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.BaseModel", this, 3);
        // false marks each element as required, so a reply that lacks any of the three is
        // rejected.
        descriptor1.addElement("code", false);
        descriptor1.addElement("message", false);
        descriptor1.addElement("data", false);
        this.descriptor = descriptor1;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order follows element indices 0 to 2; the payload is wrapped as nullable, so a null
        // data value decodes and encodes without error.
        return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(typeSerial0) };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final BaseModel baseModel = new BaseModel();
        // bit mask of the elements that were read
        int seen = 0;
        while (true) {
            // Elements arrive in input order, not descriptor order, so each index is matched on
            // its own.
            final int index = beginStructure.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                baseModel.code = beginStructure.decodeIntElement(descriptor, 0);
                seen |= 0x1;
            } else if (index == 1) {
                baseModel.message = beginStructure.decodeStringElement(descriptor, 1);
                seen |= 0x2;
            } else if (index == 2) {
                baseModel.data = beginStructure.decodeNullableSerializableElement(descriptor, 2, typeSerial0, baseModel.data);
                seen |= 0x4;
            } else {
                // An index outside 0 to 2 is not one of this descriptor's elements.
                throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: a reply with code and data but no message leaves seen = 0x1 | 0x4 = 5, and 5 is
        // not 7, so the missing-field exception is thrown for message. A data key whose value is
        // null still sets 0x4.
        if (0x7 != (seen & 0x7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, descriptor);
        }
        return baseModel;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final BaseModel baseModel = (BaseModel) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(baseModel, "value");
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeIntElement(descriptor, 0, baseModel.code);
        beginStructure.encodeStringElement(descriptor, 1, baseModel.message);
        beginStructure.encodeNullableSerializableElement(descriptor, 2, typeSerial0, baseModel.data);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The payload serializer, as the serializer of the type parameter.
        return new KSerializer[] { typeSerial0 };
    }
}
