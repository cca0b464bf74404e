/*
 * Runs a self-repeating interstitial ad cycle: it requests a CSJ full-screen video first and falls
 * back to a GDT unified interstitial only when that request reports an error. delayedLoadAd is the
 * single entry point: each call waits, stamps a fresh request id and starts the CSJ load. The
 * callbacks then show the ad as soon as it is ready and forward load, show, click, close and
 * failure events through addAdReport and addEcpmReport from AdViewModel. The mutable fields are
 * shared state that those callbacks read at the moment they fire. When isMainAd is true, a close
 * or a GDT no-fill schedules the next delayedLoadAd call after mainCycleInterval, so the cycle
 * continues without outside calls.
 */
package com.belvinex.shared.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import ad.config.model.AdConfigModel
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes its three report use cases and the storage straight to AdViewModel and adds no
 * constructor logic of its own.
 */
class InterstitialAdViewModel(
    application: Application,

    addAdReportRemoteUseCase: AddAdReportRemoteUseCase,
    addAdReportEcpmRemoteUseCase: AddAdReportRemoteUseCase,
    adConfigUseCase: AddAdReportRemoteUseCase,
    storage: PreferenceStorage
) : AdViewModel(
    application,
    addAdReportRemoteUseCase,
    addAdReportEcpmRemoteUseCase, adConfigUseCase, storage
) {
    var isInterstitialAdLoaded = false

    /**
     * Ad unit id of the current CSJ request; it is re-read from the config on every delayedLoadAd
     * call and used as localAdId in every CSJ report.
     */
    var csjCodeId: String? = null
    /**
     * CSJ_MEDIATION when the config enables mediation, otherwise CSJ; every CSJ report is tagged
     * with this value.
     */
    var csjAdNet: AdNet? = null
    /**
     * Random UUID created once per load cycle and attached to the reports of both networks.
     * Callbacks read it when they fire, so events that arrive after the next cycle has started
     * carry the new id.
     */
    var adRequestId: String? = null
    /**
     * Holds one GDT ad at a time: a new fallback destroys the previous instance before replacing
     * it, and onADExposure reads ecpm and request_id from whichever instance is stored here.
     */
    var gdtUnifiedInterstitialAD: UnifiedInterstitialAD? = null
    /**
     * Guard for one GDT instance, so that onNoAD and onRenderFail together send at most one FAIL
     * report; it is reset to false whenever a new GDT ad is built.
     */
    var gdtIsReportFail = false
    /**
     * Last cached CSJ ad; onAdShow reads the shown eCPM from it, and its mediation manager is
     * destroyed on close.
     */
    var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * Turns on the automatic reload after a close or a GDT no-fill; it is read when those
     * callbacks fire, so changing it also affects cycles already in flight.
     */
    var isMainAd = false

    /**
     * 广告加载入口，统一处理延时逻辑
     */
    fun delayedLoadAd(activity: Activity, adConfig: AdConfigModel, delayMs: Long) {
        // Runs in viewModelScope, so a pending delay is cancelled when the ViewModel is cleared.
        // Each call launches its own coroutine, so overlapping calls run independent cycles that
        // share the fields above.
        this.viewModelScope.launch {
            // Zero or negative values skip waiting: delayMs = 0 starts the load at once, while an
            // interval of 30000 waits 30 s first.
            if (delayMs > 0) delay(delayMs)
            csjCodeId = adConfig.interstitialAd?.csjAdId
            // One id per cycle lets the CSJ request and any GDT fallback from the same cycle share
            // a request id in reports.
            adRequestId = UUID.randomUUID().toString()
            csjAdNet = if (adConfig.useMediation) AdNet.CSJ_MEDIATION else AdNet.CSJ

            // Slot for a portrait full-screen video; the mediation part asks for unmuted playback
            // at 70% volume and enables bid notification.
            val adSlot =
                AdSlot.Builder()
                    .setCodeId(csjCodeId)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(false)
                            .setVolume(0.7f)
                            .setBidNotify(true)
                            .build()
                    )
                    .build()
            // The loader is created from the passed Activity, and every callback below captures
            // that same Activity to show the ad.
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(
                    adSlot,
                    object : TTAdNative.FullScreenVideoAdListener {
                        // Nothing happens on load; the ad is shown only once
                        // onFullScreenVideoCached delivers it.
                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {}
                        // A CSJ error is the only path into the GDT fallback: the CSJ FAIL report
                        // goes out first, then a GDT ad is requested if one is configured.
                        override fun onError(code: Int, message: String) {
                            // 上报穿山甲失败
                            addAdReport(
                                type = AdType.INTERSTITIAL,
                                status = AdStatus.FAIL,
                                errCode = code,
                                errMsg = message,
                                localAdId = csjCodeId,
                                localRequestId = adRequestId,
                                localAdNet = csjAdNet
                            )

                            // With no interstitial config or no GDT id, the cycle ends here with
                            // only the CSJ failure reported and no reload scheduled.
                            val adInfo = adConfig.interstitialAd
                            if (adInfo?.gdtAdId != null) {
                                // The earlier GDT instance is destroyed before the reference is
                                // overwritten, because afterwards it could no longer be reached to
                                // destroy it.
                                gdtUnifiedInterstitialAD?.destroy()
                                gdtIsReportFail = false
                                // The listener reads gdtUnifiedInterstitialAD through the field,
                                // so it acts on whatever instance is current when it fires.
                                gdtUnifiedInterstitialAD = UnifiedInterstitialAD(
                                    activity, adInfo.gdtAdId,
                                    object : UnifiedInterstitialADListener {
                                        // Shows the ad immediately on receipt, choosing
                                        // full-screen or normal presentation by gdtFull, then
                                        // reports SUCCESS tagged with AdNet.GDT.
                                        override fun onADReceive() {
                                            // 广点通加载成功
                                            if (adConfig.interstitialAd.gdtFull) {
                                                gdtUnifiedInterstitialAD?.showFullScreenAD(activity)
                                            } else {
                                                gdtUnifiedInterstitialAD?.show(activity) // 在合适时机展示插屏广告
                                            }
                                            // 上报广点通成功
                                            addAdReport(
                                                type = AdType.INTERSTITIAL,
                                                status = AdStatus.SUCCESS,
                                                errCode = 0,
                                                errMsg = null,
                                                localAdId = adConfig.interstitialAd.gdtAdId,
                                                localRequestId = adRequestId,
                                                localAdNet = AdNet.GDT
                                            )
                                        }

                                        override fun onVideoCached() {}

                                        // A null AdError is reported with errCode 0 and a null
                                        // message.
                                        override fun onNoAD(error: AdError?) {
                                            val errCode = error?.errorCode
                                            val errMsg = error?.errorMsg
                                            // 上报广点通失败
                                            val gdtAdId = adConfig.interstitialAd.gdtAdId
                                            // Only the first of onNoAD or onRenderFail for this
                                            // instance is reported; any later one is dropped.
                                            if (!gdtIsReportFail) {
                                                gdtIsReportFail = true
                                                addAdReport(
                                                    type = AdType.INTERSTITIAL,
                                                    status = AdStatus.FAIL,
                                                    errCode = errCode ?: 0,
                                                    errMsg = errMsg,
                                                    localAdId = gdtAdId,
                                                    localRequestId = adRequestId,
                                                    localAdNet = AdNet.GDT
                                                )
                                            }
                                            // 只有主广告
                                            if (isMainAd) {
                                                // A reload after no-fill starts again from CSJ, not
                                                // GDT, after mainCycleInterval milliseconds.
                                                val mainCycleInterval =
                                                    adConfig.interstitialAd.mainCycleInterval
                                                delayedLoadAd(activity, adConfig, mainCycleInterval)
                                            }
                                        }

                                        override fun onADOpened() {}

                                        // An exposure sends both a SHOW event and an eCPM report
                                        // for the GDT ad.
                                        override fun onADExposure() {
                                            // 上报广点通曝光
                                            addAdReport(
                                                type = AdType.INTERSTITIAL,
                                                status = AdStatus.SHOW,
                                                errCode = 0,
                                                errMsg = null,
                                                localAdId = adConfig.interstitialAd.gdtAdId,
                                                localRequestId = adRequestId,
                                                localAdNet = AdNet.GDT
                                            )

                                            // Calling toString on a nullable value gives the text
                                            // "null" when the ad or its request_id entry is
                                            // missing, so the eCPM report is still sent and
                                            // carries that text.
                                            addEcpmReport(
                                                posId = adConfig.interstitialAd.gdtAdId,
                                                ecpm = gdtUnifiedInterstitialAD?.ecpm.toString(),
                                                requestId = gdtUnifiedInterstitialAD?.extraInfo?.get("request_id")
                                                    .toString(),
                                                adType = AdType.INTERSTITIAL.value,
                                                adRequestId = adRequestId
                                            )
                                        }

                                        override fun onADClicked() {
                                            // 上报广点通点击
                                            addAdReport(
                                                type = AdType.INTERSTITIAL,
                                                status = AdStatus.CLICK,
                                                errCode = 0,
                                                errMsg = null,
                                                localAdId = adConfig.interstitialAd.gdtAdId,
                                                localRequestId = adRequestId,
                                                localAdNet = AdNet.GDT
                                            )
                                        }

                                        override fun onADLeftApplication() {}

                                        // A close is the normal end of a GDT cycle; for the main
                                        // ad it also starts the next cycle.
                                        override fun onADClosed() {
                                            // 上报广点通关闭轮询
                                            addAdReport(
                                                type = AdType.INTERSTITIAL,
                                                status = AdStatus.CLOSE,
                                                errCode = 0,
                                                errMsg = null,
                                                localAdId = adConfig.interstitialAd.gdtAdId,
                                                localRequestId = adRequestId,
                                                localAdNet = AdNet.GDT
                                            )
                                            // 只有主广告
                                            if (isMainAd) {
                                                val mainCycleInterval =
                                                    adConfig.interstitialAd.mainCycleInterval
                                                delayedLoadAd(activity, adConfig, mainCycleInterval)
                                            }
                                        }

                                        override fun onRenderSuccess() {}
                                        // Uses the same shared flag as onNoAD, so a render failure
                                        // adds no second FAIL report for an instance that already
                                        // reported one.
                                        override fun onRenderFail() {
                                            // 上报广点通失败
                                            val gdtAdId = adConfig.interstitialAd.gdtAdId
                                            if (!gdtIsReportFail) {
                                                gdtIsReportFail = true
                                                addAdReport(
                                                    type = AdType.INTERSTITIAL,
                                                    status = AdStatus.FAIL,
                                                    errCode = 0,
                                                    errMsg = "onRenderFail",
                                                    localAdId = gdtAdId,
                                                    localRequestId = adRequestId,
                                                    localAdNet = AdNet.GDT
                                                )
                                            }
                                        }
                                    })

                                // Reads the same gdtFull flag as onADReceive, so for a given
                                // config the load call and the show call use the same mode.
                                if (adInfo.gdtFull) {
                                    gdtUnifiedInterstitialAD?.loadFullScreenAD()
                                } else {
                                    gdtUnifiedInterstitialAD?.loadAD()
                                }
                            }
                        }

                        override fun onFullScreenVideoCached() {}

                        // Caching is the success point: the ad is stored, given its listener,
                        // shown at once and only then reported as SUCCESS. If caching never
                        // happens, nothing is shown.
                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                            // 在有缓存时展示 拿不到缓存表示广告失败
                            mTTFullScreenVideoAd = ad
                            // The listener is attached before showFullScreenVideoAd, so the show
                            // event that follows it is not missed.
                            mTTFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object :
                                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                override fun onAdShow() {
                                    // 上报穿山甲曝光
                                    addAdReport(
                                        type = AdType.INTERSTITIAL,
                                        status = AdStatus.SHOW,
                                        errCode = 0,
                                        errMsg = null,
                                        localAdId = csjCodeId,
                                        localRequestId = adRequestId,
                                        localAdNet = csjAdNet
                                    )


                                    // 聚合应获取显示时展示的中间价, 以上报cpm
                                    mTTFullScreenVideoAd?.let {
                                        // The eCPM is read inside onAdShow, at display time; if
                                        // mediationManager or its result is null, no eCPM report
                                        // is sent.
                                        val mediationAdEcpmInfo = it.mediationManager
                                            ?.getShowEcpm()
                                        mediationAdEcpmInfo?.let { info ->
                                            // 获取到展示的eCPM 和网络
                                            // 上报eCpm
                                            addEcpmReport(info, adRequestId)
                                        }
                                    }
                                }

                                // Clicks on the CSJ ad are reported with the same ad id, request
                                // id and ad net as its show event.
                                override fun onAdVideoBarClick() {
                                    // 上报穿山甲点击
                                    addAdReport(
                                        type = AdType.INTERSTITIAL,
                                        status = AdStatus.CLICK,
                                        errCode = 0,
                                        errMsg = null,
                                        localAdId = csjCodeId,
                                        localRequestId = adRequestId,
                                        localAdNet = csjAdNet
                                    )
                                }

                                // Reports CLOSE, schedules the next cycle for the main ad, then
                                // releases the ad objects.
                                override fun onAdClose() {
                                    // 上报穿山甲关闭轮询
                                    addAdReport(
                                        type = AdType.INTERSTITIAL,
                                        status = AdStatus.CLOSE,
                                        errCode = 0,
                                        errMsg = null,
                                        localAdId = csjCodeId,
                                        localRequestId = adRequestId,
                                        localAdNet = csjAdNet
                                    )
                                    // 只有主广告
                                    if (isMainAd) {
                                        // No reload is scheduled when the config has no
                                        // interstitial section.
                                        adConfig.interstitialAd?.also {
                                            val mainCycleInterval =
                                                it.mainCycleInterval
                                            delayedLoadAd(activity, adConfig, mainCycleInterval)
                                        }
                                    }

                                    // 销毁广告对象
                                    mTTFullScreenVideoAd?.mediationManager?.destroy()
                                    // The reload above only launches a coroutine, so with a
                                    // positive interval these destroys run while the next cycle is
                                    // still waiting. Any GDT instance left from an earlier
                                    // fallback is released here as well.
                                    gdtUnifiedInterstitialAD?.destroy()
                                }

                                override fun onVideoComplete() {}
                                override fun onSkippedVideo() {}
                            })

                            // Shows the ad with the Activity captured when the load started.
                            mTTFullScreenVideoAd?.showFullScreenVideoAd(activity)
                            // For CSJ, SUCCESS means the ad was cached and its show was requested,
                            // not merely that it loaded.
                            addAdReport(
                                type = AdType.INTERSTITIAL,
                                status = AdStatus.SUCCESS,
                                errCode = 0,
                                errMsg = null,
                                localAdId = csjCodeId,
                                localRequestId = adRequestId,
                                localAdNet = csjAdNet
                            )
                        }
                    }
                )
        }
    }

}
