/*
 * Converts AdConfigModel to and from any kotlinx.serialization format by hand, element by element,
 * and AdConfigModel names this object in its Serializable annotation. The descriptor fixes twelve
 * element names and indices. serialize writes the elements in index order and skips those at their
 * default unless the format asks for defaults. deserialize reads indices in whatever order the
 * decoder yields them and fills locals that start at the constructor defaults. Nested objects go
 * through the SplashAdModel, AdControlModel and other model serializers, the two list elements
 * take their serializers from the AdConfigModel companion array, and the file-level suppression
 * lets the code reference internal library classes such as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ad.config.model

import com.belvinex.shared.data.model.BannerAdModel
import com.belvinex.shared.data.model.FeedAdModel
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

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are marked
 * as internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object AdConfigModelSerializer : GeneratedSerializer<AdConfigModel> {
    /**
     * Twelve elements; their order is shared with serialize, deserialize, childSerializers and the
     * companion array in AdConfigModel, so inserting or reordering one means updating all of them
     * together.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdConfigModel", this, 12).apply {
        // The second argument marks each element optional, so a missing element is not an error:
        // deserialize leaves it at its starting value, and an absent isEnable comes back as false.
        addElement("isEnable", true)
        addElement("csjAppId", true)
        addElement("gdtAppId", true)
        addElement("baiduAppId", true)
        addElement("splashAd", true)
        addElement("interstitialAd", true)
        addElement("rewardVideoAd", true)
        addElement("bannerAd", true)
        addElement("feedAd", true)
        addElement("adControl", true)
        addElement("splashPriority", true)
        addElement("useMediation", true)
    }

    /**
     * Elements go out in index order 0 to 11 between beginStructure and endStructure. With a
     * format that skips defaults, AdConfigModel(isEnable = true, csjAppId = "a") writes only
     * elements 0 and 1, and every null or false element is left out.
     */
    override fun serialize(encoder: Encoder, value: AdConfigModel) {
        val output = encoder.beginStructure(descriptor)

        // Default values are written only when the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.isEnable) output.encodeBooleanElement(descriptor, 0, value.isEnable)
        // The null test serves as the default check because every nullable property here defaults
        // to null, so a non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.csjAppId != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.csjAppId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.gdtAppId != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.gdtAppId)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.baiduAppId != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.baiduAppId)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.splashAd != null)
            output.encodeNullableSerializableElement(descriptor, 4, SplashAdModelSerializer, value.splashAd)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.interstitialAd != null)
            output.encodeNullableSerializableElement(descriptor, 5, InterstitialAdModelSerializer, value.interstitialAd)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.rewardVideoAd != null)
            output.encodeNullableSerializableElement(descriptor, 6, RewardVideoAdModelSerializer, value.rewardVideoAd)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.bannerAd != null)
            // The cast treats the companion array's slot 7 as a list serializer; that slot must
            // hold a non-null serializer, because a null there makes the cast throw.
            output.encodeNullableSerializableElement(descriptor, 7, AdConfigModel.childSerializers[7] as KSerializer<List<BannerAdModel>>, value.bannerAd)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.feedAd != null)
            output.encodeNullableSerializableElement(descriptor, 8, FeedAdModelSerializer, value.feedAd)
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.adControl != null)
            output.encodeNullableSerializableElement(descriptor, 9, AdControlModelSerializer, value.adControl)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.splashPriority != null)
            output.encodeNullableSerializableElement(descriptor, 10, AdConfigModel.childSerializers[10] as KSerializer<List<String>>, value.splashPriority)
        // Testing the Boolean works as a default check only because false is the constructor
        // default; changing that default means changing this condition too.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.useMediation) output.encodeBooleanElement(descriptor, 11, value.useMediation)

        // endStructure must follow the last element so the format can close the object, for
        // example by writing the closing brace in JSON.
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in the order the decoder reports them, not in descriptor order, and builds
     * the model only after the decoder signals the end.
     */
    override fun deserialize(decoder: Decoder): AdConfigModel {
        val input = decoder.beginStructure(descriptor)
        // The locals start at the constructor defaults, so for an empty input object every field
        // comes back at its default: false for both flags and null for everything else.
        var isEnable = false
        var csjAppId: String? = null
        var gdtAppId: String? = null
        var baiduAppId: String? = null
        var splashAd: SplashAdModel? = null
        var interstitialAd: InterstitialAdModel? = null
        var rewardVideoAd: RewardVideoAdModel? = null
        var bannerAd: List<BannerAdModel>? = null
        var feedAd: FeedAdModel? = null
        var adControl: AdControlModel? = null
        var splashPriority: List<String>? = null
        var useMediation = false
        // The flag stops the loop on DECODE_DONE, so endStructure runs only after all elements
        // have been consumed.
        var readingElements = true
        while (readingElements) {
            // DECODE_DONE marks the end of the object; an index outside 0..11 raises
            // UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readingElements = false
                0 -> isEnable = input.decodeBooleanElement(descriptor, 0)
                // The variable's current value is passed as the previous value; for a plain string
                // a repeated element simply replaces the earlier one.
                1 -> csjAppId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), csjAppId)
                2 -> gdtAppId = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), gdtAppId)
                3 -> baiduAppId = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), baiduAppId)
                4 -> splashAd = input.decodeNullableSerializableElement(descriptor, 4, SplashAdModelSerializer, splashAd)
                5 -> interstitialAd = input.decodeNullableSerializableElement(descriptor, 5, InterstitialAdModelSerializer, interstitialAd)
                6 -> rewardVideoAd = input.decodeNullableSerializableElement(descriptor, 6, RewardVideoAdModelSerializer, rewardVideoAd)
                // The same unchecked cast as in serialize, so slot 7 of the companion array must
                // stay a list-of-BannerAdModel serializer.
                7 -> bannerAd = input.decodeNullableSerializableElement(descriptor, 7, AdConfigModel.childSerializers[7] as KSerializer<List<BannerAdModel>>, bannerAd)
                8 -> feedAd = input.decodeNullableSerializableElement(descriptor, 8, FeedAdModelSerializer, feedAd)
                9 -> adControl = input.decodeNullableSerializableElement(descriptor, 9, AdControlModelSerializer, adControl)
                10 -> splashPriority = input.decodeNullableSerializableElement(descriptor, 10, AdConfigModel.childSerializers[10] as KSerializer<List<String>>, splashPriority)
                11 -> useMediation = input.decodeBooleanElement(descriptor, 11)

                else -> throw UnknownFieldException(i)
            }
        }
        // Calling endStructure lets the decoder finish the object before the model is built.
        input.endStructure(descriptor)

        // The arguments are positional and must keep the constructor's parameter order; swapping
        // two of the String ids would compile and silently mix them up.
        return AdConfigModel(isEnable, csjAppId, gdtAppId, baiduAppId, splashAd, interstitialAd, rewardVideoAd, bannerAd, feedAd, adControl, splashPriority, useMediation)
    }

    /**
     * Each slot describes the element at the same index and is wrapped in nullable wherever the
     * property accepts null. The descriptor, built with this object, reads this array to describe
     * its elements, so the array's order and length must match the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            SplashAdModelSerializer.nullable,
            InterstitialAdModelSerializer.nullable,
            RewardVideoAdModelSerializer.nullable,
            (AdConfigModel.childSerializers[7] as KSerializer<List<BannerAdModel>>).nullable,
            FeedAdModelSerializer.nullable,
            AdControlModelSerializer.nullable,
            (AdConfigModel.childSerializers[10] as KSerializer<List<String>>).nullable,
            Boolean.serializer()
        )
    }
}
