/*
 * Encodes and decodes the immutable InterstitialAdModel through kotlinx.serialization, using the
 * property names as keys. Because the properties are val, deserialize gathers values in local
 * variables and builds the data class only once, at the end. The defaults are true for gdtFull,
 * false for the other flags, null for the ids and 30000 for both intervals. They appear in three
 * places: the model, the guards in serialize and the initial locals in deserialize. A change to
 * one must be copied to the other two, or an omitted field would decode to a different value than
 * the one encoded.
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
 * [InterstitialAdModel] 的序列化器。
 *
 * - 序列化时，取默认值的字段只在要求编码默认值时写出。
 * - 反序列化时，缺失的字段取默认值（`gdtFull` 为 true，其余为 false 或 null）。
 */
object InterstitialAdModelSerializer : GeneratedSerializer<InterstitialAdModel> {
    /**
     * Serial name and element order define the wire format; indices 0 to 7 here must stay aligned
     * with childSerializers, serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.InterstitialAdModel", this, 8).apply {
            // All eight elements are optional, so any subset of keys decodes and missing ones fall
            // back to the defaults set in deserialize.
            addElement("isEnable", true)
            addElement("csjAdId", true)
            addElement("gdtAdId", true)
            addElement("gdtFull", true)
            addElement("baiduAdId", true)
            addElement("baiduFullVideo", true)
            addElement("mainCycleInterval", true)
            addElement("mainFirstInterval", true)
        }

    /**
     * Entry order follows the descriptor: Boolean at indices 0, 3 and 5, nullable String at 1, 2
     * and 4, and Long at 6 and 7.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            Long.serializer(),
            Long.serializer()
        )

    override fun serialize(encoder: Encoder, value: InterstitialAdModel) {
        encoder.encodeStructure(descriptor) {
            // isEnable: default is false.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isEnable) {
                encodeBooleanElement(descriptor, 0, value.isEnable)
            }

            // csjAdId: Default is null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.csjAdId != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.csjAdId)
            }

            // gdtAdId: Default is null.
            if (shouldEncodeElementDefault(descriptor, 2) || value.gdtAdId != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.gdtAdId)
            }

            // gdtFull: default is true.
            if (shouldEncodeElementDefault(descriptor, 3) || !value.gdtFull) {
                // The guard is inverted here. With defaults off, InterstitialAdModel(gdtFull =
                // false) writes gdtFull as false. The true case is dropped and decodes back to
                // true.
                encodeBooleanElement(descriptor, 3, value.gdtFull)
            }

            // baiduAdId: Default is null.
            if (shouldEncodeElementDefault(descriptor, 4) || value.baiduAdId != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.baiduAdId)
            }

            // baiduFullVideo: default is false.
            if (shouldEncodeElementDefault(descriptor, 5) || value.baiduFullVideo) {
                encodeBooleanElement(descriptor, 5, value.baiduFullVideo)
            }

            // mainCycleInterval: default is 30000.
            if (shouldEncodeElementDefault(descriptor, 6) || value.mainCycleInterval != 30000L) {
                // Any interval other than exactly 30000 is written, including 0 and negative
                // values. For example, mainCycleInterval = 60000 with defaults off yields only
                // that key when every other field is at its default.
                encodeLongElement(descriptor, 6, value.mainCycleInterval)
            }

            // mainFirstInterval: default is 30000.
            if (shouldEncodeElementDefault(descriptor, 7) || value.mainFirstInterval != 30000L) {
                encodeLongElement(descriptor, 7, value.mainFirstInterval)
            }
        }
    }

    /**
     * For example, decoding {"isEnable":true,"gdtAdId":"x"} yields isEnable true, gdtAdId x,
     * gdtFull true and both intervals 30000. The remaining fields are null or false.
     */
    override fun deserialize(decoder: Decoder): InterstitialAdModel {
        return decoder.decodeStructure(descriptor) {
            // These initial values are what a missing key decodes to, so they must match the
            // constructor defaults of InterstitialAdModel.
            var isEnable = false
            var csjAdId: String? = null
            var gdtAdId: String? = null
            var gdtFull = true
            var baiduAdId: String? = null
            var baiduFullVideo = false
            var mainCycleInterval = 30000L
            var mainFirstInterval = 30000L

            while (true) {
                // The index comes from the key's name, so keys may arrive in any order. An index
                // above 7 that is not DECODE_DONE throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> isEnable = decodeBooleanElement(descriptor, 0)
                    1 -> csjAdId =
                        decodeNullableSerializableElement(descriptor, 1, String.serializer(), csjAdId)

                    2 -> gdtAdId =
                        decodeNullableSerializableElement(descriptor, 2, String.serializer(), gdtAdId)

                    3 -> gdtFull = decodeBooleanElement(descriptor, 3)
                    4 -> baiduAdId =
                        decodeNullableSerializableElement(descriptor, 4, String.serializer(), baiduAdId)

                    5 -> baiduFullVideo = decodeBooleanElement(descriptor, 5)
                    6 -> mainCycleInterval = decodeLongElement(descriptor, 6)
                    7 -> mainFirstInterval = decodeLongElement(descriptor, 7)
                    else -> throw UnknownFieldException(index)
                }
            }

            // The model is created only here, after the whole structure has been read, so a
            // decoding failure partway through yields no partly filled instance.
            InterstitialAdModel(
                isEnable = isEnable,
                csjAdId = csjAdId,
                gdtAdId = gdtAdId,
                gdtFull = gdtFull,
                baiduAdId = baiduAdId,
                baiduFullVideo = baiduFullVideo,
                mainCycleInterval = mainCycleInterval,
                mainFirstInterval = mainFirstInterval
            )
        }
    }
}
