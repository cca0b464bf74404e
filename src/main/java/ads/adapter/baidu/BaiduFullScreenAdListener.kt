package ads.adapter.baidu

import app.ads.AdCallbackHost
import com.belvinex.shared.enums.AdNet
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import java.util.UUID

/**
 * The Baidu SDK's listener for one load of a [BaiduInterstitialVideoAd]: the loaded video is shown
 * at once; a failure fails the load, so the chain moves on; each step is reported through the
 * host, the shown ad's eCPM level with its exposure.
 */
class BaiduFullScreenAdListener(
    private val listener: AdCallbackHost,
    private val ad: BaiduInterstitialVideoAd,
    private val requestId: String
) : FullScreenVideoAd.FullScreenVideoAdListener {

    override fun onAdLoaded() {
        listener.onInterstitialSucceeded(AdNet.BAIDU, ad.adSlotId, requestId)
        // The ad is shown straight from the load callback. When ad.ad is null, nothing is shown.
        ad.ad?.show()
    }

    override fun onAdShow() {
        listener.onInterstitialShow(AdNet.BAIDU, ad.adSlotId, requestId)
        // Each eCPM report gets a fresh random id. Nothing is reported when the SDK gives no eCPM
        // level.
        ad.ad?.ecpmLevel?.let { listener.onEcpmReported(AdNet.BAIDU, ad.adSlotId, requestId, it, UUID.randomUUID().toString()) }
    }

    override fun onAdClick() = listener.onInterstitialClick(AdNet.BAIDU, ad.adSlotId, requestId)

    override fun onAdClose(playScale: Float) = listener.onInterstitialClose(AdNet.BAIDU, ad.adSlotId, requestId)

    /**
     * The SDK gives only a reason, so the code is passed as null.
     */
    override fun onAdFailed(reason: String?) = ad.fail(null, reason)
}
