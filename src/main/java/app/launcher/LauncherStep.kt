package app.launcher

import ad.config.model.AdConfigModel
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.belvinex.shared.viewmodel.SplashLoadListener
import com.bradelin.gomusic.launcher.LauncherActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.umeng.commonsdk.UMConfigure
import app.ui.ListenerAdapter
import java.util.UUID

/**
 * One step of the launcher, run with each value its LiveData gives: 0 the image loader is ready,
 * 1 the local library is ready, 2 the ad config arrived (null: none to be had), 3 the session of
 * the consent. The launcher hands over to the main screen once the image loader and the library
 * are ready and the splash stage has finished.
 */
class LauncherStep(private val activity: LauncherActivity, private val step: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (step) {
            // Either readiness signal may arrive first, so each one checks every condition again.
            0, 1 -> navigateWhenReady()
            2 -> showSplash(value as AdConfigModel?)
            else -> {
                // Without a session the consent is recorded first, which writes one; with it, Umeng
                // is asked for the device's OAID, which is kept before the ad config is asked for,
                // the request carrying the session.
                if (value == null) {
                    activity.getLauncherViewModel().agreePrivacy()
                } else {
                    UMConfigure.getOaid(activity, ListenerAdapter(activity, 0))
                }
            }
        }
    }

    private fun splashModel() = ViewModelProvider(activity)[SplashAdViewModel::class.java]

    private fun navigateWhenReady() {
        val launcher = activity.getLauncherViewModel()
        // A null LiveData value counts as not ready. A finishing activity is never navigated from.
        if (launcher.imageLoaderInit.value == true && launcher.localLibrary.value == true &&
            splashModel().splashAdFinishLiveData.value == true && !activity.isFinishing
        ) {
            activity.navigateToMain()
        }
    }

    /**
     * With the splash enabled and a CSJ code id, the CSJ splash loads into the launcher's
     * container (GDT is its fallback); otherwise the splash stage ends at once.
     */
    private fun showSplash(config: AdConfigModel?) {
        val splash = splashModel()
        // This observer is added before any early return, so both the immediate finish below and a
        // later one lead to navigation.
        splash.splashAdFinishLiveData.observe(activity) { if (it) navigateWhenReady() }
        val splashAd = config?.splashAd
        // Any missing or disabled piece skips the splash, and the launcher is not held up.
        if (config == null || !config.isEnable || splashAd == null || !splashAd.isEnable || splashAd.csjAdId == null) {
            splash.splashAdFinish()
            return
        }
        val container = activity.binding.splashContainer
        // A view that already has a parent is not added again, so a repeated emission adds
        // nothing.
        splash.splashAdViewLiveData.observe(activity) { view: View? ->
            if (view != null && view.parent == null) container.addView(view)
        }
        splash.csjCodeId = splashAd.csjAdId
        // Each splash load gets a fresh request id.
        splash.adRequestId = UUID.randomUUID().toString()
        // The splash model keeps the mediation variant, while the activity only records CSJ.
        splash.csjAdNet = if (config.useMediation) AdNet.CSJ_MEDIATION else AdNet.CSJ
        activity.splashAdNet = AdNet.CSJ
        val slot = AdSlot.Builder().setCodeId(splashAd.csjAdId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadSplash(slot, SplashLoadListener(splash, activity, config, container))
    }
}
