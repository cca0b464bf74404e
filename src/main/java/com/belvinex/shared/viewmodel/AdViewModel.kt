package com.belvinex.shared.viewmodel

import ad.config.model.AdConfigModel
import android.app.Application
import app.viewmodel.AdResultCollector
import app.viewmodel.EcpmReportCollector
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.belvinex.shared.data.model.AdEcpmModel
import com.belvinex.shared.data.params.AdReportParams
import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.belvinex.shared.livedata.SingleLiveEvent
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Base of the ad view models: fetches the ad config from the backend and sends the ad event and
 * eCPM reports, each through its use case.
 */
open class AdViewModel(
    application: Application,
    private val adReportUseCase: AddAdReportRemoteUseCase,
    private val adEcpmReportUseCase: AddAdReportRemoteUseCase,
    private val adConfigUseCase: AddAdReportRemoteUseCase,
    internal val preferenceStorage: PreferenceStorage
) : AndroidViewModel(application) {

    /**
     * The ad config the app uses; null until the backend has answered with one.
     */
    @JvmField
    val adConfig = MutableLiveData<AdConfigModel?>()

    /**
     * The stored session; null until the consent has been given. Other preferences' writes (the
     * stored ad config) give no new value.
     */
    val session = (preferenceStorage as DataStorePreferenceStorage).dataStore.data
        .map { it[DataStorePreferenceStorage.PreferencesKeys.PREF_APP_SESSION] }.distinctUntilChanged().asLiveData()

    /**
     * 获取广告配置: a Success is published and stored; after a failure the last config stays, or,
     * without one, null is published, so a screen waiting for the config goes on without ads.
     */
    suspend fun loadAdConfig() = adConfigUseCase(Unit).collect(AdResultCollector(this, 1))

    /**
     * Keeps the device's OAID; the backend's requests carry it in their header from then on.
     */
    suspend fun uploadOaid(oaid: String) {
        (preferenceStorage as DataStorePreferenceStorage).dataStore.edit { it[DataStorePreferenceStorage.PreferencesKeys.PREF_OAID] = oaid }
    }

    /**
     * 广告事件上报
     */
    fun addAdReport(
        type: AdType,
        status: AdStatus,
        errCode: Int,
        errMsg: String?,
        localAdId: String?,
        localRequestId: String?,
        localAdNet: AdNet?
    ) = send(adReportUseCase, AdReportParams(type.value, status.value, errCode, errMsg, localAdId, localRequestId, localAdNet?.value.orEmpty()))

    /**
     * eCPM report of a GDT ad: the position id, its ecpm and request id, the ad type and the app's
     * request id.
     */
    fun addEcpmReport(posId: String?, ecpm: String?, requestId: String?, adType: String?, adRequestId: String?) =
        reportAdInfo(AdNet.GDT, posId, ecpm, requestId, adType, adRequestId)

    /**
     * eCPM report of an ad of the given network, with the same fields as the GDT form.
     */
    fun reportAdInfo(adn: AdNet, posId: String?, ecpm: String?, requestId: String?, adType: String?, adRequestId: String?) =
        send(adEcpmReportUseCase, AdEcpmModel(adn.value, null, posId, null, ecpm, 0, null, requestId, adType, null, null, null, null, null, null, adRequestId),
            EcpmReportCollector.instance)

    /** True while the main screen shows an interstitial. */
    var interstitialShowing = false

    /** An ad event of the main screen's ad chain (no error). */
    fun reportEvent(type: AdType, status: AdStatus, placementId: String?, requestId: String?, adn: AdNet) =
        addAdReport(type, status, 0, null, placementId, requestId, adn)

    /** A failure of the main screen's ad chain; a missing error code is sent as 0. */
    fun reportFailure(type: AdType, status: AdStatus, errorCode: Int?, errorMessage: String?, placementId: String?, requestId: String?, adn: AdNet) =
        addAdReport(type, status, errorCode ?: 0, errorMessage, placementId, requestId, adn)

    /**
     * Asks the backend for the ad config again, so the screens that observe it run their ads anew;
     * without `force`, only when no config is held yet.
     */
    fun refreshAds(force: Boolean) {
        // Without force, a config already set on the LiveData makes this do nothing. The check
        // sees only values already published, not a request still running.
        if (force || adConfig.value == null) viewModelScope.launch { loadAdConfig() }
    }

    /**
     * eCPM report of a mediated CSJ ad, from the eCPM info of the ad that was shown.
     */
    fun addEcpmReport(info: MediationAdEcpmInfo, adRequestId: String?) =
        send(adEcpmReportUseCase, AdEcpmModel(info.sdkName, info.customSdkName, info.slotId, info.levelTag, info.ecpm, info.reqBiddingType, info.errorMsg,
            info.requestId, info.ritType, info.segmentId, info.channel, info.subChannel, info.abTestId, info.scenarioId, info.customData, adRequestId),
            EcpmReportCollector.instance)

    /**
     * Reports go out in the process's scope, so one sent as its screen closes (a splash's CLOSE,
     * right before the launcher finishes) is not cancelled with the screen's view model.
     */
    private fun send(useCase: AddAdReportRemoteUseCase, params: Any, collector: FlowCollector<Any?> = FlowCollector {}) {
        // The result is collected in reportScope, not viewModelScope. The default collector drops
        // every value, so a plain report's answer is not used.
        reportScope.launch { useCase(params).collect(collector) }
    }

    /** The ad networks' names for the main screen's startup interstitial chain (the defaults after a failed request). */
    @JvmField
    val platforms = SingleLiveEvent<List<String>?>()

    /** The ad networks' names for the main screen's startup reward-video chain. */
    @JvmField
    val rewardPlatforms = SingleLiveEvent<List<String>?>()

    /**
     * This is a fourth use case built on the config use case's repository, running on
     * Dispatchers.IO with kind 3. It serves loadAdPrioritySort only.
     */
    private val adPrioritySortUseCase = AddAdReportRemoteUseCase(adConfigUseCase.adConfigRepository, Dispatchers.IO, 3)

    /** Asks the backend for the main screen's startup ad: its type and the networks' names, published as [platforms] or [rewardPlatforms]. */
    fun loadAdPrioritySort() = viewModelScope.launch { adPrioritySortUseCase(Unit).collect(AdResultCollector(this@AdViewModel, 0)) }

    /**
     * The companion is shared by every AdViewModel, so all instances send their reports in one
     * scope.
     */
    private companion object {
        /**
         * SupervisorJob keeps one failed report from cancelling the others. Nothing cancels this
         * scope, so a report runs to its end even after its view model is cleared.
         */
        val reportScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
