package com.belvinex.shared.data.net

import ad.config.model.AdConfigModel
import ad.config.model.AdPrioritySort
import ad.config.model.PaymentOrder
import ad.config.model.PriceInfo
import ad.config.model.SubscribeStatus
import com.belvinex.shared.data.model.AdEcpmModel
import com.belvinex.shared.data.model.BaseModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit endpoints for ad reporting and config, and the store's payment; each resolves to a
 * BaseModel wrapping the server payload.
 */
interface ApiService {
    /**
     * 广告上报
     */
    @FormUrlEncoded
    @POST("/api/ad/report")
    suspend fun adReport(
        @Field("adType") adType: String,
        @Field("adStatus") adStatus: Int,
        @Field("adErrorCode") adErrorCode: Int,
        @Field("adErrorMsg") adErrorMsg: String?,
        @Field("adId") adId: String?,
        @Field("requestId") requestId: String?,
        @Field("adn") adn: String
    ): BaseModel<Boolean>

    /**
     * 广告上报
     */
    @POST("/api/ad/ecpm/report")
    suspend fun adEcpmReport(@Body body: AdEcpmModel): BaseModel<Boolean>

    /**
     * 获取广告配置
     */
    @POST("/api/ad/config")
    suspend fun getAdConfig(): BaseModel<AdConfigModel>

    /**
     * 广告平台排序: the main screen's startup ad type and the networks for it
     */
    @POST("/api/ad/priority/sort")
    suspend fun getAdPrioritySort(): BaseModel<AdPrioritySort>

    /**
     * 订阅价格
     */
    @POST("/api/pay/price")
    suspend fun getPriceInfo(): BaseModel<PriceInfo>

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("/api/pay/order")
    suspend fun createOrder(@Field("priceId") priceId: String): BaseModel<PaymentOrder>

    /**
     * 支付状态
     */
    @FormUrlEncoded
    @POST("/api/pay/status")
    suspend fun getPayStatus(@Field("orderSn") orderSn: String): BaseModel<SubscribeStatus>

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/api/pay/order/detail")
    suspend fun getOrderDetail(@Field("orderSn") orderSn: String): BaseModel<SubscribeStatus>
}
