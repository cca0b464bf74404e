package ad.config.model

import kotlinx.serialization.Serializable

/**
 * Whether an order has been paid, as the payment backend answers for its number.
 */
@Serializable
data class SubscribeStatus(val orderSn: String, val paid: Boolean)
