package ad.config.model

import kotlinx.serialization.Serializable

/**
 * The backend's answer for the main screen's startup ad: its type ("reward_video" or an
 * interstitial) and the ad networks' names for its chain.
 */
@Serializable
data class AdPrioritySort(@JvmField val adType: String? = null, @JvmField val platforms: List<String>? = null)
