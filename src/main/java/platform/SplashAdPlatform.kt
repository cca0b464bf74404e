package platform

import android.content.Context
import android.widget.FrameLayout
import listener.RewardVideoAdListener

/**
 * A network's splash in the chain, shown in the container.
 */
fun interface SplashAdPlatform {
    /**
     * Splash events are reported through the reward-video listener type.
     */
    fun load(context: Context, container: FrameLayout, requestId: String, listener: RewardVideoAdListener, fallback: () -> Unit)
}
