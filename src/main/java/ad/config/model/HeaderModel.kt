package ad.config.model

import kotlinx.serialization.Serializable

/**
 * 表示请求 Header 信息的模型。
 * 它包含了与渠道、应用版本、设备信息以及签名相关的参数。
 *
 * @property channelId 渠道 ID。
 * @property osVersionCode 系统版本号。
 * @property appVersionCode 应用版本号。
 * @property manufacturer 制造商名称。
 * @property brand 品牌名称。
 * @property appId 应用 ID。
 * @property timestamp 时间戳。
 * @property uuid UUID 标识。
 * @property session 会话信息。
 * @property adVersion 广告版本号。
 * @property model 设备型号。
 * @property signVersion 签名版本。
 * @property sign 签名信息。
 * @property isVPN 标识是否使用 VPN。
 * @property networkType 网络类型。
 * @property oaid OAID 标识符。
 * @property packageName 应用包名。
 * @property sha256 SHA-256 值。
 */
@Serializable(with = HeaderModelSerializer::class)
data class HeaderModel(
    var channelId: Int = 0,
    var osVersionCode: Int = 0,
    var appVersionCode: Int = 0,
    var manufacturer: String? = null,
    var brand: String? = null,
    var appId: Int = 0,
    var timestamp: Long = 0,
    var uuid: String? = null,
    var session: String? = null,
    var adVersion: Int = 0,
    var model: String? = null,
    var signVersion: String? = null,
    var sign: String? = null,
    var isVPN: Boolean = false,
    var networkType: String? = null,
    var oaid: String? = null,
    var packageName: String? = null,
    var sha256: String? = null
)
