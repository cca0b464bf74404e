/*
 * Loads a GDT unified interstitial for one request, either full-screen or regular, and ends a
 * failed attempt by reporting it and running the fallback once. load destroys any earlier ad and
 * resets the finished flag. It then passes this object, the activity and the listener to the GDT
 * listener.
 */
package ads.adapter.gdt

import android.app.Activity
import android.util.Log
import callback.GdtInterstitialListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import app.ads.AdCallbackHost
import com.belvinex.shared.enums.AdNet
import platform.InterstitialAdPlatform

class GdtInterstitialAd(val adSlotId: String?, val fullScreen: Boolean) :
    InterstitialAdPlatform {
    private lateinit var requestId: String
    private var listener: AdCallbackHost? = null
    private var fallback: () -> Unit = {}
    var interstitialAd: UnifiedInterstitialAD? = null
    private var finished = false

    fun fail(code: Int? = null, message: String? = null) {
        if (!finished) {
            finished = true
            // The caller's code is passed through unchanged, including null, while the Baidu
            // adapters always send 0.
            listener?.onInterstitialFailed(AdNet.GDT, adSlotId, requestId, code, message)
            fallback()

            // The SDK ad is destroyed only after the listener and the fallback have run, and is
            // then released.
            interstitialAd?.let {
                it.destroy()
            }
            interstitialAd = null
        }
    }

    override fun load(
        activity: Activity,
        requestId: String,
        listener: AdCallbackHost,
        fallback: () -> Unit
    ) {
        if (adSlotId.isNullOrEmpty()) {
            Log.d("TAds", "gdt interstitial not adSlotId")
            fallback()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.fallback = fallback
        finished = false

        // An ad from an earlier load on this same object is destroyed before it is replaced, so a
        // reload does not leave it alive.
        interstitialAd?.let { it.destroy() }
        interstitialAd = UnifiedInterstitialAD(
            activity, adSlotId, GdtInterstitialListener(
                this,
                activity,
                listener,
                requestId
            )
        )
        if (this.fullScreen) {
            interstitialAd?.loadFullScreenAD()
        } else {
            interstitialAd?.loadAD()
        }
    }
}
