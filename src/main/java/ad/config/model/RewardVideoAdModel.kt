package ad.config.model

import kotlinx.serialization.Serializable

/**
 * All fields default, so an empty object decodes to a disabled reward video model with no ids.
 */
@Serializable
data class RewardVideoAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    val gdtAdId: String? = null,
    val baiduAdId: String? = null
)
