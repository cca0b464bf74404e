package ad.config.model

import kotlinx.serialization.Serializable

/**
 * The subscription's price as the payment backend gives it: the id an order is placed for, the
 * price and its description.
 */
@Serializable
data class PriceInfo(val id: String, val price: Double, val description: String)
