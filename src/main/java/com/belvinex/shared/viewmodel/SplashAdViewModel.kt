/*
 * Drives a splash ad for a launcher screen: CSJ results arrive from outside and are stored on this
 * view model, while GDT is fetched here as a fallback and shown straight into a container. Every
 * outcome goes to addAdReport with the splash type, a status, the position id, adRequestId and the
 * ad net. The end of the splash is signalled by splashAdFinish, which sets a StateFlow and posts
 * to a LiveData, so callers can observe either one. loadGdtSplashAd ignores repeat calls until its
 * previous fetch has been dismissed or has failed.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import ad.config.model.AdConfigModel
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import kotlinx.coroutines.flow.MutableStateFlow

class SplashAdViewModel(
    application: Application,
    addAdReportUseCase: AddAdReportRemoteUseCase,
    adEcpmReportUseCase: AddAdReportRemoteUseCase,
    adConfigUseCase: AddAdReportRemoteUseCase,
    preferenceStorage: PreferenceStorage
) : AdViewModel(application, addAdReportUseCase, adEcpmReportUseCase, adConfigUseCase, preferenceStorage) {

    /**
     * Set when a GDT fetch starts and cleared only on dismissal or no-ad, so any call to
     * loadGdtSplashAd in between, including while the ad is on screen, starts no new fetch.
     */
    var gdtIsLoading = false
    // A CSJ failure is reported only once per view model
    var csjIsReportFail = false
    var csjSplashAd: CSJSplashAd? = null
    var gdtSplashAD: SplashAD? = null
    var csjCodeId: String? = null
    var adRequestId: String? = null

    /**
     * Holds the CSJ splash view; the StateFlow is set at once, while its LiveData twin is updated
     * with postValue, so the LiveData may lag behind and can be fed from any thread.
     */
    val _splashAdView = MutableStateFlow<View?>(null)
    val _splashAdViewLiveData = MutableLiveData<View?>(null)
    /**
     * Names the same MutableLiveData instance, so posting through either property reaches the same
     * observers.
     */
    val splashAdViewLiveData = _splashAdViewLiveData

    val _splashAdFinish = MutableStateFlow(false)
    val _splashAdFinishLiveData = MutableLiveData(false)
    val splashAdFinishLiveData = _splashAdFinishLiveData

    /**
     * Net tag sent with every CSJ report; GDT reports always use AdNet.GDT instead.
     */
    var csjAdNet: AdNet = AdNet.CSJ

    /**
     * Reached from several callbacks; a repeated call just sets true again.
     */
    fun splashAdFinish() {
        _splashAdFinish.value = true
        _splashAdFinishLiveData.postValue(true)
    }

    /**
     * Called from both the CSJ load-fail and render-fail callbacks; the flag keeps this to one
     * FAIL report, which is sent with code 0 and an empty message when the error is null.
     */
    internal fun csjRequestReportFail(csjAdError: CSJAdError?) {
        if (!csjIsReportFail) {
            csjIsReportFail = true
            addAdReport(
                AdType.SPLASH,
                AdStatus.FAIL,
                csjAdError?.code ?: 0,
                csjAdError?.msg ?: "",
                csjCodeId,
                adRequestId,
                csjAdNet
            )
        }
    }

    internal fun loadGdtSplashAd(
        context: Context,
        adConfig: AdConfigModel,
        adContainer: ViewGroup
    ) {
        // With no GDT position id there is nothing to fall back to, so the splash ends at once and
        // nothing is reported.
        val gdtSplashPosId = adConfig.splashAd?.gdtAdId
        if (gdtSplashPosId == null) {
            splashAdFinish()
        } else {
            if (!gdtIsLoading) {
                gdtIsLoading = true
                gdtSplashAD = SplashAD(context, gdtSplashPosId,
                    object : SplashADListener {
                        override fun onADClicked() {
                            addAdReport(
                                AdType.SPLASH,
                                AdStatus.CLICK,
                                0,
                                null,
                                adConfig.splashAd?.gdtAdId,
                                adRequestId,
                                AdNet.GDT
                            )
                        }

                        override fun onADDismissed() {
                            gdtIsLoading = false
                            splashAdFinish()
                            addAdReport(
                                AdType.SPLASH,
                                AdStatus.CLOSE,
                                0,
                                null,
                                adConfig.splashAd?.gdtAdId,
                                adRequestId,
                                AdNet.GDT
                            )
                        }

                        override fun onADExposure() {
                            addAdReport(
                                AdType.SPLASH,
                                AdStatus.SHOW,
                                0,
                                null,
                                adConfig.splashAd?.gdtAdId,
                                adRequestId,
                                AdNet.GDT
                            )
                            // Both values pass through toString on nullable expressions, so a
                            // missing ad or a missing request_id key is sent as the text null.
                            addEcpmReport(
                                posId = adConfig.splashAd?.gdtAdId,
                                ecpm = gdtSplashAD?.ecpm.toString(),
                                requestId = gdtSplashAD?.extraInfo?.get("request_id").toString(),
                                adType = AdType.SPLASH.value,
                                adRequestId = adRequestId,
                            )
                        }

                        override fun onADPresent() {}

                        // The GDT ad is drawn directly into adContainer here, not published
                        // through _splashAdView as the CSJ view is.
                        override fun onADLoaded(expireTimestamp: Long) {
                            gdtSplashAD?.showFullScreenAd(adContainer)
                            addAdReport(
                                AdType.SPLASH,
                                AdStatus.SUCCESS,
                                0,
                                null,
                                adConfig.splashAd?.gdtAdId,
                                adRequestId,
                                AdNet.GDT
                            )
                        }

                        override fun onADTick(millisUntilFinished: Long) {}

                        // Clearing gdtIsLoading lets a later call retry, while splashAdFinish lets
                        // the screen move on.
                        override fun onNoAD(error: AdError?) {
                            gdtIsLoading = false
                            splashAdFinish()
                            addAdReport(
                                AdType.SPLASH,
                                AdStatus.FAIL,
                                error?.errorCode ?: 0,
                                error?.errorMsg,
                                adConfig.splashAd?.gdtAdId,
                                adRequestId,
                                AdNet.GDT
                            )
                        }

                    }, 3000
                ).also {
                    // Fetch only; showing waits for onADLoaded.
                    it.fetchFullScreenAdOnly()
                }
            }
        }
    }
}
