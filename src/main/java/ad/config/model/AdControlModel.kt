/*
 * Holds control settings: an integer interval list, four on/off flags and an optional Lottie URL.
 * Each defaults to empty, false or null, so any missing element decodes to off.
 */
package ad.config.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class AdControlModel(
    val autoInterval: List<Int> = emptyList(),
    val autoEnable: Boolean = false,
    val enableTransition: Boolean = false,
    val enableFunction: Boolean = false,
    val enableLottie: Boolean = false,
    val lottieUrl: String? = null
) {
    /**
     * AdControlModelSerializer reads slot 0 with an unchecked cast, so it must stay a list-of-Int
     * serializer.
     */
    companion object {
        // Serializer of the list property at index 0; null for all other elements
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(Int.serializer()), null, null, null, null, null)
    }
}
