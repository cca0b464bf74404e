/*
 * Converts HeaderModel to and from any kotlinx.serialization format, using the descriptor's 18
 * element names as keys; these names are the same as the property names. The descriptor,
 * childSerializers, serialize and deserialize all share one index order from 0 to 17. Adding,
 * removing or reordering a property therefore means editing all four together. Serialization
 * leaves out each field that still holds its constructor default unless the format asks for
 * defaults. Deserialization starts from a default HeaderModel and overwrites only the fields found
 * in the input, in whatever order they arrive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package ad.config.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * [HeaderModel] 的序列化器。
 *
 * - 序列化时，取默认值的字段只在要求编码默认值时写出。
 * - 反序列化时，缺失的字段保持默认值（0、false 或 null）。
 */
object HeaderModelSerializer : GeneratedSerializer<HeaderModel> {
    /**
     * The serial name is a fixed string, not this package's class name, so moving or renaming
     * HeaderModel leaves the wire identity unchanged. The 18 passed in must equal the number of
     * addElement calls below. Passing this lets the descriptor reach the element serializers
     * through childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.HeaderModel", this, 18).apply {
            // Each element's position is its index in serialize and deserialize. The true flag
            // marks the element optional, so input that lacks any of these keys still decodes
            // instead of failing with a missing-field error.
            addElement("channelId", true)
            addElement("osVersionCode", true)
            addElement("appVersionCode", true)
            addElement("manufacturer", true)
            addElement("brand", true)
            addElement("appId", true)
            addElement("timestamp", true)
            addElement("uuid", true)
            addElement("session", true)
            addElement("adVersion", true)
            addElement("model", true)
            addElement("signVersion", true)
            addElement("sign", true)
            addElement("isVPN", true)
            addElement("networkType", true)
            addElement("oaid", true)
            addElement("packageName", true)
            addElement("sha256", true)
        }

    /**
     * Entry i must be the serializer for element i: Int for indices 0, 1, 2, 5 and 9, Long for 6,
     * Boolean for 13, and nullable String for the other eleven.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )

    /**
     * Every field is guarded the same way. It is written when shouldEncodeElementDefault is true
     * for its index, as with a format set to encode defaults, or when its value differs from the
     * constructor default. For example, HeaderModel(channelId = 5, uuid = "u") with defaults off
     * produces only the channelId and uuid keys.
     */
    override fun serialize(encoder: Encoder, value: HeaderModel) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.channelId != 0) {
                encodeIntElement(descriptor, 0, value.channelId)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.osVersionCode != 0) {
                encodeIntElement(descriptor, 1, value.osVersionCode)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.appVersionCode != 0) {
                encodeIntElement(descriptor, 2, value.appVersionCode)
            }
            // With defaults on, a null manufacturer is still written as an explicit null. With
            // defaults off, a null field is left out entirely. Both forms decode back to null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.manufacturer != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    3,
                    String.serializer(),
                    value.manufacturer
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.brand != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    4,
                    String.serializer(),
                    value.brand
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.appId != 0) {
                encodeIntElement(descriptor, 5, value.appId)
            }
            // The comparison is against 0L, matching the Long default. Any nonzero timestamp is
            // written, while a timestamp of 0 is dropped unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 6) || value.timestamp != 0L) {
                encodeLongElement(descriptor, 6, value.timestamp)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.uuid != null) {
                encodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), value.uuid)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.session != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    8,
                    String.serializer(),
                    value.session
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.adVersion != 0) {
                encodeIntElement(descriptor, 9, value.adVersion)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.model != null) {
                encodeNullableSerializableElement<String>(descriptor, 10, String.serializer(), value.model)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.signVersion != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    11,
                    String.serializer(),
                    value.signVersion
                )
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.sign != null) {
                encodeNullableSerializableElement<String>(descriptor, 12, String.serializer(), value.sign)
            }
            // isVPN defaults to false, so with defaults off it appears in the output only when it
            // is true.
            if (shouldEncodeElementDefault(descriptor, 13) || value.isVPN) {
                encodeBooleanElement(descriptor, 13, value.isVPN)
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.networkType != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    14,
                    String.serializer(),
                    value.networkType
                )
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.oaid != null) {
                encodeNullableSerializableElement<String>(descriptor, 15, String.serializer(), value.oaid)
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.packageName != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    16,
                    String.serializer(),
                    value.packageName
                )
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.sha256 != null) {
                encodeNullableSerializableElement<String>(descriptor, 17, String.serializer(), value.sha256)
            }
        }
    }

    /**
     * Reads whichever keys the decoder reports, in any order, and returns a fresh HeaderModel on
     * each call.
     */
    override fun deserialize(decoder: Decoder): HeaderModel {
        // Starting from the no-argument constructor means every absent key keeps 0, 0L, false or
        // null. The properties are var, which is what lets the loop assign them one at a time.
        val target = HeaderModel()
        decoder.decodeStructure(descriptor) {
            while (true) {
                // decodeElementIndex maps each incoming key to its descriptor index and returns
                // DECODE_DONE once the structure has been fully read.
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                // Any other index outside 0 to 17 throws UnknownFieldException with that index. An
                // element added to the descriptor without a matching branch here fails at decode
                // time.
                when (index) {
                    0 -> target.channelId = decodeIntElement(descriptor, 0)
                    1 -> target.osVersionCode = decodeIntElement(descriptor, 1)
                    2 -> target.appVersionCode = decodeIntElement(descriptor, 2)
                    // The current field value is passed in as the previous value. An explicit null
                    // in the input sets the field back to null.
                    3 -> target.manufacturer =
                        decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), target.manufacturer)

                    4 -> target.brand =
                        decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), target.brand)

                    5 -> target.appId = decodeIntElement(descriptor, 5)
                    6 -> target.timestamp = decodeLongElement(descriptor, 6)
                    7 -> target.uuid =
                        decodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), target.uuid)

                    8 -> target.session =
                        decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), target.session)

                    9 -> target.adVersion = decodeIntElement(descriptor, 9)
                    10 -> target.model =
                        decodeNullableSerializableElement<String>(descriptor, 10, String.serializer(), target.model)

                    11 -> target.signVersion =
                        decodeNullableSerializableElement<String>(descriptor, 11, String.serializer(), target.signVersion)

                    12 -> target.sign =
                        decodeNullableSerializableElement<String>(descriptor, 12, String.serializer(), target.sign)

                    13 -> target.isVPN = decodeBooleanElement(descriptor, 13)
                    14 -> target.networkType =
                        decodeNullableSerializableElement<String>(descriptor, 14, String.serializer(), target.networkType)

                    15 -> target.oaid =
                        decodeNullableSerializableElement<String>(descriptor, 15, String.serializer(), target.oaid)

                    16 -> target.packageName =
                        decodeNullableSerializableElement<String>(descriptor, 16, String.serializer(), target.packageName)

                    17 -> target.sha256 =
                        decodeNullableSerializableElement<String>(descriptor, 17, String.serializer(), target.sha256)

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The returned object is the one filled in by the loop. Its fields stay mutable, so
        // callers can still change them after decoding.
        return target
    }
}
