package ads

import android.app.Activity
import android.util.Log
import app.delegate.DelegatingHandler
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import app.ads.AdCallbackHost
import com.belvinex.shared.enums.AdNet
import platform.InterstitialAdPlatform

/**
 * Baidu's express interstitial in the chain (the config's baiduFullVideo off); a
 * [DelegatingHandler] is its SDK listener, which shows the ad once loaded.
 */
class BaiduInterstitialLoader(val slotId: String?) : InterstitialAdPlatform {
    var interstitialAd: ExpressInterstitialAd? = null
    /**
     * Only set by a load with a slot id.
     */
    private lateinit var requestId: String
    private var listener: AdCallbackHost? = null
    private var fallback: () -> Unit = {}
    private var completed = false

    /**
     * At most one failure report per load; the chain then moves on and the ad is destroyed.
     */
    fun reportFailure(code: Int, message: String?) {
        if (!completed) {
            completed = true
            // Before any load the listener is null, so the safe call skips the report and never
            // reads the unset requestId.
            listener?.onInterstitialFailed(AdNet.BAIDU, slotId, requestId, code, message)
            fallback()
            interstitialAd?.destroy()
            interstitialAd = null
        }
    }

    override fun load(
        activity: Activity,
        requestId: String,
        listener: AdCallbackHost,
        fallback: () -> Unit
    ) {
        // With no slot id, the chain moves on without a failure report.
        if (slotId.isNullOrEmpty()) {
            // The listener and fallback are not stored on this path, so a later reportFailure goes
            // to the previous load's ones.
            Log.d("TAds", "baidu interstitial not adSlotId")
            fallback()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.fallback = fallback
        // Reset so each load can send its own single failure report.
        completed = false
        interstitialAd = ExpressInterstitialAd(activity, slotId).apply {
            setLoadListener(DelegatingHandler(this@BaiduInterstitialLoader, listener, requestId, 3))
            load()
        }
    }
}
