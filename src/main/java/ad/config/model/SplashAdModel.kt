/*
 * Holds a splash on/off flag and three optional ad id strings, defaulting to false and null.
 */
package ad.config.model

import kotlinx.serialization.Serializable

@Serializable
data class SplashAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    val gdtAdId: String? = null,
    val baiduAdId: String? = null
) {
    companion object
}
