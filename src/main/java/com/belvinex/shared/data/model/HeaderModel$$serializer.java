/*
 * Converts HeaderModel to and from kotlinx.serialization formats as a ten-element structure in
 * which every element is optional: five ints, one long and four nullable strings. The descriptor
 * built once in the static block fixes indices 0 (channelId) through 9 (adVersion), and
 * childSerializers, deserialize and serialize must stay in step with it. Decoding accepts elements
 * in any order, records each one seen in a bit mask and then fills a new HeaderModel, using 0, 0L
 * or null for absent elements. Encoding leaves out any element that holds its default unless the
 * format requests defaults, so the defaults survive a round trip.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class HeaderModel$$serializer implements GeneratedSerializer {
    /**
     * Shared instance, returned by HeaderModel$Companion.serializer().
     */
    public static final HeaderModel$$serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        HeaderModel$$serializer headerModel$$serializer = new HeaderModel$$serializer();
        INSTANCE = headerModel$$serializer;
        // The count 10 must equal the number of addElement calls that follow; their order assigns
        // the indices used in each switch case and encode call.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.HeaderModel", headerModel$$serializer, 10);
        // Passing true for every element makes all of them optional, so input may omit any or all;
        // an empty structure decodes to a model with every field at its default.
        pluginGeneratedSerialDescriptor.addElement("channelId", true);
        pluginGeneratedSerialDescriptor.addElement("osVersionCode", true);
        pluginGeneratedSerialDescriptor.addElement("appVersionCode", true);
        pluginGeneratedSerialDescriptor.addElement("manufacturer", true);
        pluginGeneratedSerialDescriptor.addElement("brand", true);
        pluginGeneratedSerialDescriptor.addElement("appId", true);
        pluginGeneratedSerialDescriptor.addElement("timestamp", true);
        pluginGeneratedSerialDescriptor.addElement("uuid", true);
        pluginGeneratedSerialDescriptor.addElement("session", true);
        pluginGeneratedSerialDescriptor.addElement("adVersion", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index-aligned with the descriptor: ints at 0, 1, 2, 5 and 9, the long at 6, and nullable
        // strings at 3, 4, 7 and 8.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        boolean reading = true;
        int channelId = 0;
        long timestamp = 0;
        int osVersionCode = 0;
        int appVersionCode = 0;
        int appId = 0;
        String brand = null;
        String uuid = null;
        // Bit i records element i; for example, input holding only appId and timestamp yields 32 |
        // 64 = 96.
        int seen = 0;
        int adVersion = 0;
        String session = null;
        String manufacturer = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            switch (decodeElementIndex) {
                // DECODE_DONE ends the structure; elements may arrive in any order and a repeat
                // overwrites the earlier value.
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    channelId = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    osVersionCode = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    appVersionCode = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The current value is passed as the previous value; an explicit null in the
                    // input stores null but still sets bit 8, as the other string cases do for
                    // their bits.
                    manufacturer = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, manufacturer);
                    seen |= 8;
                    break;
                case 4:
                    brand = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, brand);
                    seen |= 16;
                    break;
                case 5:
                    appId = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    timestamp = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    uuid = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, uuid);
                    seen |= 128;
                    break;
                case 8:
                    session = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, session);
                    seen |= 256;
                    break;
                case 9:
                    adVersion = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 9);
                    seen |= 512;
                    break;
                default:
                    // Any index the descriptor does not define aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // Closes the structure after DECODE_DONE and before the model is built.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // Elements missing from the input keep their default values
        HeaderModel model = new HeaderModel();
        // Each ternary chooses the default when its bit is clear; the locals already start at
        // those same defaults, so either branch gives the same result.
        model.channelId = (seen & 1) == 0 ? 0 : channelId;
        model.osVersionCode = (seen & 2) == 0 ? 0 : osVersionCode;
        model.appVersionCode = (seen & 4) == 0 ? 0 : appVersionCode;
        model.manufacturer = (seen & 8) == 0 ? null : manufacturer;
        model.brand = (seen & 16) == 0 ? null : brand;
        model.appId = (seen & 32) == 0 ? 0 : appId;
        // Worked case seen = 96: appId and timestamp come from the input, and the other eight
        // fields stay 0 or null.
        model.timestamp = (seen & 64) == 0 ? 0L : timestamp;
        model.uuid = (seen & 128) == 0 ? null : uuid;
        model.session = (seen & 256) == 0 ? null : session;
        model.adVersion = (seen & 512) == 0 ? 0 : adVersion;
        return model;
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object obj) {
        HeaderModel value = (HeaderModel) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Written if the format asks for defaults or the value is non-zero; a channelId of 0 is
        // otherwise omitted and decodes back to 0.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || value.channelId != 0) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 0, value.channelId);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || value.osVersionCode != 0) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 1, value.osVersionCode);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.appVersionCode != 0) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 2, value.appVersionCode);
        }
        // For nullable strings the default is null, so any non-null value is always written.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || value.manufacturer != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, value.manufacturer);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || value.brand != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, value.brand);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || value.appId != 0) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 5, value.appId);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || value.timestamp != 0) {
            // timestamp is compared with 0 as a long and written with the long encoder to match
            // the LongSerializer at index 6.
            beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 6, value.timestamp);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || value.uuid != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, value.uuid);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || value.session != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, value.session);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 9) || value.adVersion != 0) {
            // adVersion follows the same int rule as the other int elements; the last element is
            // handled before endStructure closes the object.
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 9, value.adVersion);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // No type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
