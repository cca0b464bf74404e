/*
 * Handles a list of ad platform names and tries a startup interstitial in mode 0, or a rewarded
 * video in any other mode. It proceeds only when the ad config exists and is enabled, the app is
 * not ad-free, and that ad type is enabled. Otherwise it completes the startup controller with
 * false. When it proceeds, it marks an ad as pending and passes the selected platforms to
 * AdPlatformLoader, along with a fresh IntRef and a random callback id.
 */
package mainui

import ads.core.AdPlatformLoader
import app.ads.AdCallbackHost
import app.monitor.AdMonitor
import com.bradelin.gomusic.ui.MainActivity
import flags.FeatureFlags
import listener.RewardVideoAdListener

class StartupAdChain(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<List<String>?, Unit> {
    override fun invoke(platforms: List<String>?) {
        // A null list does nothing: no ad is tried and startup is not completed here.
        if (platforms == null) return
        // 获取广告配置
        val config = AdMonitor.adConfig
        when (mode) {
            0 -> {
                if (config != null && config.isEnable && !FeatureFlags.isAdFree() && config.interstitialAd?.isEnable == true) {
                    activity.startupController.adPending = true
                    val adCallback = AdCallbackHost(activity, 13)
                    val onFail = ActionRunnable(activity, 1)
                    val list = AdPlatformLoader.selectPlatforms(platforms)
                    if (list.isEmpty()) {
                        // With no selected platform, the failure action (ActionRunnable code 1)
                        // runs directly, after adPending has already been set.
                        onFail()
                        return
                    }
                    val ref = kotlin.jvm.internal.Ref.IntRef()
                    val callbackId = java.util.UUID.randomUUID().toString()
                    AdPlatformLoader.tryInterstitial(ref, list, activity, callbackId, adCallback, onFail)
                } else {
                    activity.startupController.complete(false)
                }
            }
            else -> {
                if (config != null && config.isEnable && !FeatureFlags.isAdFree() && config.rewardVideoAd?.isEnable == true) {
                    activity.startupController.adPending = true
                    val adCallback = RewardVideoAdListener(activity)
                    val onFail = ActionRunnable(activity, 0)
                    val list = AdPlatformLoader.selectPlatforms(platforms)
                    if (list.isEmpty()) {
                        // Same as the interstitial path, but the failure action uses
                        // ActionRunnable code 0.
                        onFail()
                        return
                    }
                    val ref = kotlin.jvm.internal.Ref.IntRef()
                    val callbackId = java.util.UUID.randomUUID().toString()
                    AdPlatformLoader.tryRewardVideo(ref, list, activity, callbackId, adCallback, onFail)
                } else {
                    activity.startupController.complete(false)
                }
            }
        }
    }
}
