package platform

import android.app.Activity
import listener.RewardVideoAdListener

/**
 * A network's reward video in the chain, loaded like an interstitial.
 */
fun interface RewardVideoAdPlatform {
    /**
     * A fun interface, so a platform can be given as a lambda.
     */
    fun load(activity: Activity, requestId: String, listener: RewardVideoAdListener, fallback: () -> Unit)
}
