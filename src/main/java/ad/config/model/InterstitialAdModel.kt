package ad.config.model

import kotlinx.serialization.Serializable

/**
 * 表示插屏广告的配置模型。
 * 它包含了各广告源的广告位 ID 及展示方式。
 *
 * @property isEnable 标识此广告是否被启用。
 * @property csjAdId 穿山甲 (CSJ) 广告位 ID (可选)。
 * @property gdtAdId 优量汇 (GDT) 广告位 ID (可选)。
 * @property gdtFull 标识优量汇广告是否为全屏格式。
 * @property baiduAdId 百度广告位 ID (可选)。
 * @property baiduFullVideo 标识百度广告是否为全屏视频格式。
 * @property mainCycleInterval 主界面插屏轮播间隔 (毫秒)。
 * @property mainFirstInterval 主界面首次插屏延时 (毫秒)。
 */
@Serializable(with = InterstitialAdModelSerializer::class)
data class InterstitialAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    val gdtAdId: String? = null,
    val gdtFull: Boolean = true,
    val baiduAdId: String? = null,
    val baiduFullVideo: Boolean = false,
    val mainCycleInterval: Long = 30000L,
    val mainFirstInterval: Long = 30000L
)
