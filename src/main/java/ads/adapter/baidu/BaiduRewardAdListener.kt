package ads.adapter.baidu

import com.belvinex.shared.enums.AdNet
import com.baidu.mobads.sdk.api.RewardVideoAd
import listener.RewardVideoAdListener

/**
 * The Baidu SDK's listener for one load of a [BaiduRewardVideoAd]: the loaded video is shown at
 * once; a failure fails the load, so the chain moves on; each step goes to the reward listener.
 */
class BaiduRewardAdListener(
    private val listener: RewardVideoAdListener,
    private val ad: BaiduRewardVideoAd,
    private val requestId: String
) : RewardVideoAd.RewardVideoAdListener {

    override fun onAdLoaded() {
        listener.onLoaded(AdNet.BAIDU, ad.adSlotId, requestId)
        // The ad is shown right after the loaded report.
        ad.ad?.show()
    }

    /**
     * The eCPM level is passed as it is, which is null when the ad has none.
     */
    override fun onAdShow() = listener.onShow(AdNet.BAIDU, ad.adSlotId, requestId, ad.ad?.ecpmLevel)

    override fun onAdClick() = listener.onClick(AdNet.BAIDU, ad.adSlotId, requestId)

    override fun onAdClose(playScale: Float) = listener.onClose(AdNet.BAIDU, ad.adSlotId, requestId)

    /**
     * No error code comes from the SDK, only the reason.
     */
    override fun onAdFailed(reason: String?) = ad.fail(null, reason)
}
