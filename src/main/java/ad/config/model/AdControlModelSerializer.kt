/*
 * Converts AdControlModel to and from a kotlinx.serialization format over six indexed elements,
 * and AdConfigModelSerializer uses it for its adControl element. serialize writes the elements in
 * index order and leaves out those at their default unless the format asks for defaults.
 * deserialize loops over whatever indices the decoder reports, starting from the constructor
 * defaults, and rejects unknown indices with UnknownFieldException. The interval list's serializer
 * comes from the AdControlModel companion array, and all three methods share it.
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
object AdControlModelSerializer : GeneratedSerializer<AdControlModel> {
    /**
     * Every element is optional, so input without lottieUrl decodes it as null, and input without
     * the flags decodes them as false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdControlModel", this, 6).apply {
        addElement("autoInterval", true)
        addElement("autoEnable", true)
        addElement("enableTransition", true)
        addElement("enableFunction", true)
        addElement("enableLottie", true)
        addElement("lottieUrl", true)
    }

    override fun serialize(encoder: Encoder, value: AdControlModel) {
        val output = encoder.beginStructure(descriptor)

        // Default values are written only when the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.autoInterval != emptyList<Int>())
            // The list is compared by content against an empty list, so any empty list counts as
            // the default and is skipped, while listOf(30, 60) is written. The property is not
            // nullable, so the non-null encodeSerializableElement is used.
            output.encodeSerializableElement(descriptor, 0, AdControlModel.childSerializers[0] as KSerializer<List<Int>>, value.autoInterval)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.autoEnable) output.encodeBooleanElement(descriptor, 1, value.autoEnable)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.enableTransition) output.encodeBooleanElement(descriptor, 2, value.enableTransition)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.enableFunction) output.encodeBooleanElement(descriptor, 3, value.enableFunction)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.enableLottie) output.encodeBooleanElement(descriptor, 4, value.enableLottie)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.lottieUrl != null)
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.lottieUrl)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdControlModel {
        val input = decoder.beginStructure(descriptor)
        // Starting autoInterval as an empty list keeps the property non-null when the input has no
        // autoInterval element.
        var autoInterval: List<Int> = emptyList()
        var autoEnable = false
        var enableTransition = false
        var enableFunction = false
        var enableLottie = false
        var lottieUrl: String? = null
        var readingElements = true
        while (readingElements) {
            // DECODE_DONE ends the loop, and an index outside 0..5 throws UnknownFieldException
            // rather than being skipped.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readingElements = false
                0 -> autoInterval = input.decodeSerializableElement(descriptor, 0, AdControlModel.childSerializers[0] as KSerializer<List<Int>>, autoInterval)
                1 -> autoEnable = input.decodeBooleanElement(descriptor, 1)
                2 -> enableTransition = input.decodeBooleanElement(descriptor, 2)
                3 -> enableFunction = input.decodeBooleanElement(descriptor, 3)
                4 -> enableLottie = input.decodeBooleanElement(descriptor, 4)
                5 -> lottieUrl = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), lottieUrl)

                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)

        // The positional arguments follow the constructor order; the four Boolean flags could be
        // swapped without any compile error.
        return AdControlModel(autoInterval, autoEnable, enableTransition, enableFunction, enableLottie, lottieUrl)
    }

    /**
     * Slot 0 is not wrapped in nullable because autoInterval cannot be null; the order must match
     * the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            AdControlModel.childSerializers[0] as KSerializer<List<Int>>,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }
}
