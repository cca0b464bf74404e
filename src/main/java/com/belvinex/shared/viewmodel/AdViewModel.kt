package com.belvinex.shared.viewmodel

import ad.config.model.AdConfigModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belvinex.shared.data.model.AdEcpmModel
import com.belvinex.shared.data.params.AdReportParams
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.belvinex.shared.result.Result
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Base of the ad view models: fetches the ad config from the backend and sends the ad event and
 * eCPM reports, each through its use case.
 */
open class AdViewModel(
    application: Application,
    private val adReportUseCase: AddAdReportRemoteUseCase,
    private val adEcpmReportUseCase: AddAdReportRemoteUseCase,
    private val adConfigUseCase: AddAdReportRemoteUseCase,
    private val preferenceStorage: PreferenceStorage
) : AndroidViewModel(application) {

    /**
     * The ad config the app uses; null until the backend has answered with one.
     */
    val adConfig = MutableLiveData<AdConfigModel?>()

    /**
     * 获取广告配置: a Success is published and stored; a failure leaves the last config in place.
     */
    suspend fun loadAdConfig() {
        adConfigUseCase(Unit).collect { result ->
            if (result is Result.Success<*>) {
                val config = result.data as AdConfigModel
                preferenceStorage.setAdConfig(Json.encodeToString(AdConfigModel.serializer(), config))
                adConfig.postValue(config)
            }
        }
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
        send(adEcpmReportUseCase, AdEcpmModel(AdNet.GDT.value, null, posId, null, ecpm, 0, null, requestId, adType, null, null, null, null, null, null, adRequestId))

    /**
     * eCPM report of a mediated CSJ ad, from the eCPM info of the ad that was shown.
     */
    fun addEcpmReport(info: MediationAdEcpmInfo, adRequestId: String?) =
        send(adEcpmReportUseCase, AdEcpmModel(info.sdkName, info.customSdkName, info.slotId, info.levelTag, info.ecpm, info.reqBiddingType, info.errorMsg,
            info.requestId, info.ritType, info.segmentId, info.channel, info.subChannel, info.abTestId, info.scenarioId, info.customData, adRequestId))

    private fun send(useCase: AddAdReportRemoteUseCase, params: Any) {
        viewModelScope.launch { useCase(params).collect() }
    }
}
