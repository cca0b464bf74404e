/*
 * Receives CSJ splash load and render callbacks for a SplashAdViewModel. On render success it
 * stores the ad, attaches show, close and click reporting, and publishes the splash view for the
 * launcher to display. A load or render failure reports one failure and hands off to the GDT
 * fallback with the same activity, config and container. The splash ends through splashAdFinish
 * when the ad is null, has no view, or is closed.
 */
package com.belvinex.shared.viewmodel

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bradelin.gomusic.launcher.LauncherActivity
import ad.config.model.AdConfigModel
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType

class SplashLoadListener(
    private val model: SplashAdViewModel,
    private val activity: LauncherActivity,
    private val adConfig: AdConfigModel,
    private val adContainer: FrameLayout,
) : TTAdNative.CSJSplashAdListener {
    /**
     * The SUCCESS report at the end runs on every path, even when the ad is null or has no view
     * and the splash has already been finished.
     */
    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        model.csjSplashAd = ad
        if (ad == null) {
            model.splashAdFinish()
        } else {
            ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

                override fun onSplashAdShow(ad: CSJSplashAd) {
                    model.addAdReport(
                        AdType.SPLASH,
                        AdStatus.SHOW,
                        0,
                        null,
                        model.csjCodeId,
                        model.adRequestId,
                        model.csjAdNet
                    )
                    // An eCPM report is sent only when the mediation manager exposes a showEcpm
                    // value.
                    model.csjSplashAd?.mediationManager?.showEcpm?.let {
                        model.addEcpmReport(
                            it,
                            model.adRequestId
                        )
                    }
                }

                override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                    model.addAdReport(
                        AdType.SPLASH,
                        AdStatus.CLOSE,
                        0,
                        null,
                        model.csjCodeId,
                        model.adRequestId,
                        model.csjAdNet
                    )
                    model.splashAdFinish()
                }

                override fun onSplashAdClick(ad: CSJSplashAd) {
                    model.addAdReport(
                        AdType.SPLASH,
                        AdStatus.CLICK,
                        0,
                        null,
                        model.csjCodeId,
                        model.adRequestId,
                        model.csjAdNet
                    )
                }
            })
            // Read back through model.csjSplashAd, which was set to ad just above.
            val splashView = model.csjSplashAd?.splashView
            if (splashView != null) {
                model._splashAdView.value = splashView
                model.splashAdViewLiveData.postValue(splashView)
            } else {
                model.splashAdFinish()
            }
        }
        model.addAdReport(
            AdType.SPLASH,
            AdStatus.SUCCESS,
            0,
            null,
            model.csjCodeId,
            model.adRequestId,
            model.csjAdNet
        )
    }

    // On CSJ failure, report it and fall back to GDT
    override fun onSplashRenderFail(splashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
        model.csjRequestReportFail(csjAdError)
        model.loadGdtSplashAd(activity, adConfig, adContainer)
    }

    /**
     * Nothing happens on load; the ad is only used once rendering succeeds.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}
    /**
     * Same path as render failure; if both fire, the report flag gives one FAIL report, and
     * gdtIsLoading blocks a second GDT fetch while the first is in progress.
     */
    override fun onSplashLoadFail(csjAdError: CSJAdError?) {
        model.csjRequestReportFail(csjAdError)
        model.loadGdtSplashAd(activity, adConfig, adContainer)
    }
}
