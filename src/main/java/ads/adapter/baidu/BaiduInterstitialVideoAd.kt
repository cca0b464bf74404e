/*
 * Loads a Baidu full-screen video as an interstitial. load starts the SDK load with a listener
 * that is given this object, and fail ends that attempt by reporting to the listener and running
 * the fallback, at most once per load.
 */
package ads.adapter.baidu

import android.app.Activity
import android.util.Log
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import app.ads.AdCallbackHost
import com.belvinex.shared.enums.AdNet
import platform.InterstitialAdPlatform

class BaiduInterstitialVideoAd(val adSlotId: String?) : InterstitialAdPlatform {
    private lateinit var requestId: String
    private var listener: AdCallbackHost? = null
    private var fallback: () -> Unit = {}
    var ad: FullScreenVideoAd? = null
    /**
     * Set by the first fail after a load and cleared by load, so repeated failures for one request
     * report and fall back only once.
     */
    private var completed = false

    fun fail(code: Int? = null, message: String? = null) {
        if (!completed) {
            completed = true
            // The failure is always reported with code 0, whatever code is passed in
            listener?.onInterstitialFailed(AdNet.BAIDU, adSlotId, requestId, 0, message)
            fallback()
            ad = null
            listener = null
        }
    }

    override fun load(
        activity: Activity,
        requestId: String,
        listener: AdCallbackHost,
        fallback: () -> Unit
    ) {
        // Without a slot id nothing is stored and the fallback runs at once, so the listener gets
        // no callback for this request.
        if (adSlotId.isNullOrEmpty()) {
            Log.d("TAds", "baidu interstitial video not adSlotId")
            fallback()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.fallback = fallback
        completed = false
        ad = FullScreenVideoAd(activity, adSlotId, BaiduFullScreenAdListener(listener, this, requestId))
        ad?.load()
    }
}
