package ads.core

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import listener.InterstitialAdListener
import listener.RewardVideoAdListener
import model.AdNetwork
import selector.PlatformSelector

internal object AdPlatformLoader {
    internal var platformSelector: PlatformSelector? = null
    internal var interstitialLoadCount = 0
    internal var rewardLoadCount = 0

    val allPlatforms = arrayListOf<AdPlatform>()

    val defaultPlatforms = arrayListOf<String>()

    /**
     * Uses the given names only if at least one matches a known network label; otherwise it uses
     * the default names. Order follows allPlatforms, not the order of the names.
     */
    fun selectPlatforms(platformNames: List<String>?): List<AdPlatform> {
        // 选择平台
        val platforms =
            platformNames?.takeIf { names ->
                names.any { name ->
                    AdNetwork.values().any {
                        it.label == name
                    }
                }
            } ?: defaultPlatforms
        // An empty result makes every try method call fallback at once.
        return allPlatforms.filter { adPlatform ->
            adPlatform.info().name in platforms
        }
    }

    fun tryInterstitial(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        activity: Activity,
        requestId: String,
        listener: InterstitialAdListener,
        fallback: () -> Unit
    ) {
        // The attempts counter is shared across fallbacks. It is incremented before loading, so a
        // later fallback resumes at the next index. For example, with 3 platforms where index 0 is
        // uninitialized, index 1 loads and its fallback starts at 2.
        while (attempts.element < platforms.size) {
            val adPlatform = platforms[attempts.element]
            attempts.element++

            if(!adPlatform.isInitialized()) {
                Log.d("TAds", "${adPlatform.info().name}未初始化成功跳过")
            } else {
                adPlatform.interstitialLoader()
                    .load(
                        activity,
                        requestId,
                        listener,
                        NextInterstitialFallback(
                            attempts,
                            platforms,
                            activity,
                            requestId,
                            listener,
                            fallback
                        )
                    )
                // Stops here. The platform's fallback, not this loop, moves on to the next
                // platform.
                return
            }
        }

        // Reached only when every remaining platform was skipped or none is left.
        fallback()
    }

    fun tryRewardVideo(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        activity: Activity,
        requestId: String,
        listener: RewardVideoAdListener,
        fallback: () -> Unit
    ) {
        // Same shared-index scheme as tryInterstitial: the counter advances before loading, so
        // retries never revisit a platform.
        while (attempts.element < platforms.size) {
            val adPlatform = platforms[attempts.element]
            attempts.element++
            if(!adPlatform.isInitialized()) {
                Log.d("TAds", "${adPlatform.info().name}未初始化成功跳过")
            } else {
                // NextInterstitialFallback with a reward listener selects attempt 1, so a failure
                // continues in tryRewardVideo.
                adPlatform.rewardLoader()
                    .load(
                        activity,
                        requestId,
                        listener,
                        NextInterstitialFallback(
                            attempts,
                            platforms,
                            activity,
                            requestId,
                            listener,
                            fallback
                        )
                    )
                return
            }
        }
        // Reached when every remaining platform was skipped or none is left.
        fallback()
    }

    fun trySplash(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        context: Context,
        container: FrameLayout,
        requestId: String,
        listener: RewardVideoAdListener,
        fallback: () -> Unit
    ) {
        // Shares the attempts counter with NextSplashFallback, so each platform is tried at most
        // once per chain.
        while (attempts.element < platforms.size) {
            val adPlatform = platforms[attempts.element]
            attempts.element++
            if(!adPlatform.isInitialized()) {
                Log.d("TAds", "${adPlatform.info().name}未初始化成功跳过")
            } else {
                adPlatform.splashLoader()
                    .load(
                        context,
                        container,
                        requestId,
                        listener,
                        NextSplashFallback(
                            attempts,
                            platforms,
                            context,
                            container,
                            requestId,
                            listener,
                            fallback
                        )
                    )
                return
            }
        }
        // Reached when no remaining platform is initialized.
        fallback()
    }


}
