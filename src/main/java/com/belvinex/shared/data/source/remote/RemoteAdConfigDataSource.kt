/*
 * Exposes the ad endpoints of ApiService as Flows of Result by wrapping each call in execute. Each
 * method therefore emits Loading first and then Success or Error. No request runs until its Flow
 * is collected.
 */
package com.belvinex.shared.data.source.remote

import ad.config.model.AdConfigModel
import ad.config.model.AdPrioritySort
import com.belvinex.shared.data.model.AdEcpmModel
import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.data.params.AdReportParams
import com.belvinex.shared.data.source.BaseRemoteDataSource
import com.belvinex.shared.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state besides apiService, and each call builds a fresh Flow.
 */
class RemoteAdConfigDataSource(private val apiService: ApiService) : BaseRemoteDataSource() {

    /**
     * 上传广告数据
     */
    fun adReport(parameters: AdReportParams): Flow<Result<Boolean>> = execute {
        // The fields of AdReportParams are passed by position, so their order here must match the
        // parameter order of ApiService.adReport.
        apiService.adReport(
            parameters.adType,
            parameters.adStatus,
            parameters.adErrorCode,
            parameters.adErrorMsg,
            parameters.adId,
            parameters.requestId,
            parameters.adn,
        )
    }

    /**
     * 上传ecpm
     */
    fun addAdEcpmReport(adEcpm: AdEcpmModel): Flow<Result<Boolean>> = execute { apiService.adEcpmReport(adEcpm) }

    /**
     * 获取广告配置
     */
    fun getAdConfig(): Flow<Result<AdConfigModel>> = execute { apiService.getAdConfig() }

    /**
     * 广告平台排序
     */
    fun getAdPrioritySort(): Flow<Result<AdPrioritySort>> = execute { apiService.getAdPrioritySort() }
}
