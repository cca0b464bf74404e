package platform

import android.app.Activity
import app.ads.AdCallbackHost

/**
 * A network's interstitial in the chain: loads and shows one ad for the listener, or calls
 * fallback so the chain moves on to the next platform.
 */
fun interface InterstitialAdPlatform {
    /**
     * A fun interface, so a platform can be given as a lambda.
     */
    fun load(activity: Activity, requestId: String, listener: AdCallbackHost, fallback: () -> Unit)
}
