package ad.config.model

import com.belvinex.shared.data.model.BannerAdModel
import com.belvinex.shared.data.model.FeedAdModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AdConfigModelSerializer::class)
data class AdConfigModel(
    val isEnable: Boolean = false,
    val csjAppId: String? = null,
    val gdtAppId: String? = null,
    val baiduAppId: String? = null,
    val splashAd: SplashAdModel? = null,
    val interstitialAd: InterstitialAdModel? = null,
    val rewardVideoAd: RewardVideoAdModel? = null,
    val bannerAd: List<BannerAdModel>? = null,
    val feedAd: FeedAdModel? = null,
    val adControl: AdControlModel? = null,
    val splashPriority: List<String>? = null,
    val useMediation: Boolean = false
) {
    /**
     * Only positions 7 and 10 are filled; the serializers read exactly these two slots and cast
     * them to their list types.
     */
    companion object {
        // Serializers of the list properties, indexed by element position; null for all other elements
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(12).also { childSerializers ->
            childSerializers[7] = ListSerializer(BannerAdModelSerializer)
            childSerializers[10] = ListSerializer(String.serializer())
        }
    }
}

/**
 * The generated serializers of the Java banner and feed models, which share this config's serial names.
 */
@Suppress("UNCHECKED_CAST")
val BannerAdModelSerializer = BannerAdModel.Companion.serializer() as KSerializer<BannerAdModel>

@Suppress("UNCHECKED_CAST")
val FeedAdModelSerializer = FeedAdModel.Companion.serializer() as KSerializer<FeedAdModel>

/**
 * The reward video model's plugin-made serializer, under the name the config serializer uses.
 */
val RewardVideoAdModelSerializer = RewardVideoAdModel.serializer()
