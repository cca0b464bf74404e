package ads.core

import android.app.Activity
import kotlin.jvm.internal.Ref
import app.ads.AdCallbackHost
import listener.RewardVideoAdListener

// Moves on to the next platform; kind 0 retries an interstitial, 1 a reward video
internal class NextInterstitialFallback private constructor(
    private val listener: Any,
    private val activity: Activity,
    private val requestId: String,
    private val platforms: List<AdPlatform>,
    private val attempts: Ref.IntRef,
    private val fallback: () -> Unit,
    private val kind: Int
) : () -> Unit {

    /**
     * For reward video loads; kind 1 makes invoke continue with tryRewardVideo.
     */
    internal constructor(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        activity: Activity,
        requestId: String,
        listener: RewardVideoAdListener,
        fallback: () -> Unit
    ) : this(listener, activity, requestId, platforms, attempts, fallback, 1)

    /**
     * For interstitial loads; kind 0 makes invoke continue with tryInterstitial.
     */
    internal constructor(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        activity: Activity,
        requestId: String,
        listener: AdCallbackHost,
        fallback: () -> Unit
    ) : this(listener, activity, requestId, platforms, attempts, fallback, 0)

    /**
     * The listener cast matches the constructor chosen, so it holds only because kind is tied
     * to the listener type.
     */
    override fun invoke() {
        if (0 == this.kind) {
            AdPlatformLoader.tryInterstitial(
                attempts,
                platforms,
                activity,
                requestId,
                listener as AdCallbackHost,
                fallback
            )
        } else {
            AdPlatformLoader.tryRewardVideo(
                attempts,
                platforms,
                activity,
                requestId,
                listener as RewardVideoAdListener,
                fallback
            )
        }
    }
}
