/*
 * Converts SplashAdModel to and from a kotlinx.serialization format through four indexed elements,
 * and AdConfigModelSerializer uses it for its splashAd element. serialize writes the elements that
 * are present, in index order. deserialize starts from the constructor defaults and overwrites
 * only the elements the decoder reports. childSerializers lists one serializer per index in that
 * same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ad.config.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SplashAdModelSerializer : GeneratedSerializer<SplashAdModel> {
    /**
     * All four elements are optional, so an empty input object decodes to SplashAdModel() with
     * isEnable false and all ids null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.SplashAdModel", this, 4).apply {
        addElement("isEnable", true)
        addElement("csjAdId", true)
        addElement("gdtAdId", true)
        addElement("baiduAdId", true)
    }

    override fun serialize(encoder: Encoder, value: SplashAdModel) {
        val output = encoder.beginStructure(descriptor)

        // Default values are written only when the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.isEnable) output.encodeBooleanElement(descriptor, 0, value.isEnable)
        // Each id defaults to null, so a non-null id is always written, and a null one is written
        // only when the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.csjAdId != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.csjAdId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.gdtAdId != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.gdtAdId)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.baiduAdId != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.baiduAdId)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SplashAdModel {
        val input = decoder.beginStructure(descriptor)
        var isEnable = false
        var csjAdId: String? = null
        var gdtAdId: String? = null
        var baiduAdId: String? = null
        var readingElements = true
        while (readingElements) {
            // Indices arrive in input order; DECODE_DONE ends the loop, and any index outside 0..3
            // throws UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readingElements = false
                0 -> isEnable = input.decodeBooleanElement(descriptor, 0)
                1 -> csjAdId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), csjAdId)
                2 -> gdtAdId = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), gdtAdId)
                3 -> baiduAdId = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), baiduAdId)

                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)

        // Named arguments tie each local to its property, so the three id strings cannot be mixed
        // up by position.
        return SplashAdModel(isEnable = isEnable, csjAdId = csjAdId, gdtAdId = gdtAdId, baiduAdId = baiduAdId)
    }

    /**
     * The three ids are wrapped in nullable to match their String? properties, while index 0 stays
     * a plain Boolean serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }
}
