package callback

import android.app.Activity
import ads.adapter.gdt.GdtInterstitialAd
import app.ads.AdCallbackHost
import com.belvinex.shared.enums.AdNet
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

/**
 * The GDT SDK's listener for one load of a [GdtInterstitialAd]: the received ad is shown as it
 * was loaded (full screen or not); a missing or unrendered ad fails the load, so the chain moves
 * on; each step is reported through the host.
 */
class GdtInterstitialListener(
    private val ad: GdtInterstitialAd,
    private val activity: Activity,
    private val listener: AdCallbackHost,
    private val requestId: String
) : UnifiedInterstitialADListener {

    override fun onADReceive() {
        // The ad is shown in the mode it was requested in, and before the success report.
        if (ad.fullScreen) ad.interstitialAd?.showFullScreenAD(activity) else ad.interstitialAd?.show(activity)
        listener.onInterstitialSucceeded(AdNet.GDT, ad.adSlotId, requestId)
    }

    override fun onVideoCached() {}

    /**
     * A null error passes a null code and a null message.
     */
    override fun onNoAD(error: AdError?) = ad.fail(error?.errorCode, error?.errorMsg)

    override fun onADOpened() {}

    override fun onADExposure() {
        listener.onInterstitialShow(AdNet.GDT, ad.adSlotId, requestId)
        // The eCPM of the shown ad, with the SDK's own request id.
        val shown = ad.interstitialAd
        // toString on a null gives "null", so a missing eCPM or request id is sent as that text.
        listener.onEcpmReported(AdNet.GDT, ad.adSlotId, requestId, shown?.ecpm.toString(), shown?.extraInfo?.get("request_id").toString())
    }

    override fun onADClicked() = listener.onInterstitialClick(AdNet.GDT, ad.adSlotId, requestId)

    override fun onADLeftApplication() {}

    override fun onADClosed() = listener.onInterstitialClose(AdNet.GDT, ad.adSlotId, requestId)

    override fun onRenderSuccess() {}

    /**
     * The SDK gives no code for a render failure, so 0 and a fixed message are sent.
     */
    override fun onRenderFail() = ad.fail(0, "onRenderFail")
}
