package ads.core

import com.belvinex.shared.enums.AdNet
import platform.InterstitialAdPlatform
import platform.RewardVideoAdPlatform
import platform.SplashAdPlatform

/**
 * One ad network of the chain: whether its SDK is ready, and a loader for each ad type. A network
 * without a loader of a type hands that type on to the next platform at once.
 */
class AdPlatform(
    private val network: AdNet,
    private val initialized: () -> Boolean,
    private val interstitial: () -> InterstitialAdPlatform,
    private val reward: () -> RewardVideoAdPlatform = { RewardVideoAdPlatform { _, _, _, fallback -> fallback() } },
    private val splash: () -> SplashAdPlatform = { SplashAdPlatform { _, _, _, _, fallback -> fallback() } }
) {
    fun info() = network

    // The SDK is asked on each call, so the answer follows the SDK's start.
    fun isInitialized() = initialized()

    fun interstitialLoader() = interstitial()

    // Without a reward or splash loader, fallback is called at once and nothing loads.
    fun rewardLoader() = reward()

    fun splashLoader() = splash()
}
