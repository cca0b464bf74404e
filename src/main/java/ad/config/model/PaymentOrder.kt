package ad.config.model

import kotlinx.serialization.Serializable

/**
 * An order placed with the payment backend: its number, how it is paid (`wechatpay_h5`) and the
 * pay info, a JSON object of strings (`url`, `referer`, `deeplinkPrefix`).
 */
@Serializable
data class PaymentOrder(val orderSn: String, val payType: String, val payInfo: String)
