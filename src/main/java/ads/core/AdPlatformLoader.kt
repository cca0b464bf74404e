/*
 * Holds the registered ad networks and walks a chosen list of them in order until one starts a
 * load. setup must run first: it starts the SDKs and fills allPlatforms and defaultPlatforms,
 * which selectPlatforms reads. Each try function shares a Ref.IntRef cursor with the fallback
 * object it hands to the loader. When a network gives up and calls that fallback, the same walk
 * resumes at the next index, and the caller's fallback runs once the list is used up.
 */
package ads.core

import ad.config.model.AdConfigModel
import ads.BaiduInterstitialLoader
import ads.adapter.baidu.BaiduInterstitialVideoAd
import ads.adapter.baidu.BaiduRewardVideoAd
import ads.adapter.gdt.GdtInitState
import ads.adapter.gdt.GdtInterstitialAd
import ads.adapter.gdt.GdtSdkStartListener
import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.GDTAdSdk
import kotlin.jvm.internal.Ref
import app.ads.AdCallbackHost
import listener.RewardVideoAdListener
import com.belvinex.shared.enums.AdNet
import selector.PlatformSelector

internal object AdPlatformLoader {
    internal var platformSelector: PlatformSelector? = null
    internal var interstitialLoadCount = 0
    internal var rewardLoadCount = 0

    /**
     * Filled by setup in registration order; selectPlatforms keeps this order, not the order of
     * the requested names.
     */
    val allPlatforms = arrayListOf<AdPlatform>()

    @JvmField
    val defaultPlatforms = arrayListOf<String>()

    /**
     * The requested names are used only if at least one of them equals an AdNet constant name; a
     * null list, or one with no such name, is replaced by defaultPlatforms. For example,
     * listOf("GDT", "x") is kept as given, while listOf("x") becomes the defaults.
     */
    fun selectPlatforms(platformNames: List<String>?): List<AdPlatform> {
        // 选择平台
        val platforms =
            platformNames?.takeIf { names ->
                names.any { name ->
                    AdNet.values().any {
                        it.name == name
                    }
                }
            } ?: defaultPlatforms
        return allPlatforms.filter { adPlatform ->
            adPlatform.info().name in platforms
        }
    }

    fun tryInterstitial(
        attempts: Ref.IntRef,
        platforms: List<AdPlatform>,
        activity: Activity,
        requestId: String,
        listener: AdCallbackHost,
        fallback: () -> Unit
    ) {
        // attempts holds the index of the next platform to try. It is advanced before the load, so
        // a fallback resumes after the current platform instead of retrying it. Example: with [A,
        // B] where A is not initialized, index 0 is skipped and B loads with attempts at 2. B's
        // fallback then finds the list used up and calls the caller's fallback.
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
                // Returning leaves the rest of the walk to the fallback, so only one platform
                // loads at a time.
                return
            }
        }

        // Reached when the list is empty or every remaining platform was skipped.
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
        // Same cursor walk as tryInterstitial, using each platform's reward loader.
        while (attempts.element < platforms.size) {
            val adPlatform = platforms[attempts.element]
            attempts.element++
            if(!adPlatform.isInitialized()) {
                Log.d("TAds", "${adPlatform.info().name}未初始化成功跳过")
            } else {
                // NextInterstitialFallback with a reward listener selects kind 1, so a failure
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
        // Same walk for splash ads; NextSplashFallback resumes it with the same container and
        // listener.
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
        fallback()
    }

    /**
     * The chain's networks for a config, in this order: GDT (ready once its SDK has started with
     * the config's app id) and Baidu (its SDK given the config's app id; its interstitial is the
     * full-screen video with the config's baiduFullVideo, else the express interstitial). The
     * defaults are all of them.
     */
    fun setup(context: Context, config: AdConfigModel) {
        val gdt = GdtInitState()
        GDTAdSdk.initWithoutStart(context, config.gdtAppId)
        // Both callbacks are no-ops, so the start result only updates the shared gdt state.
        GDTAdSdk.start(GdtSdkStartListener(gdt, {}) { _, _, _, _ -> })
        BDAdConfig.Builder().setAppsid(config.baiduAppId).build(context).init()
        val interstitial = config.interstitialAd
        // Clearing first keeps a repeated setup from adding duplicate entries to either list.
        allPlatforms.clear()
        // Without an interstitial config, the GDT slot id is null, so its load goes straight to
        // the fallback; full-screen mode defaults to true.
        allPlatforms += AdPlatform(AdNet.GDT, { gdt.ready }, { GdtInterstitialAd(interstitial?.gdtAdId, interstitial?.gdtFull ?: true) })
        allPlatforms += AdPlatform(AdNet.BAIDU, { true }, {
            if (interstitial?.baiduFullVideo == true) BaiduInterstitialVideoAd(interstitial.baiduAdId) else BaiduInterstitialLoader(interstitial?.baiduAdId)
        }, { BaiduRewardVideoAd(config.rewardVideoAd?.baiduAdId) })
        defaultPlatforms.clear()
        allPlatforms.mapTo(defaultPlatforms) { it.info().name }
    }

}
