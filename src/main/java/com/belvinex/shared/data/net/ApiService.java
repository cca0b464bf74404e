package com.belvinex.shared.data.net;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for ad reporting and config; each suspend method ends with a Continuation and
 * resolves to a BaseModel wrapping the server payload.
 */
public abstract interface ApiService {
    /**
     * 广告上报
     */
    @FormUrlEncoded
    @POST("/api/ad/report")
    public abstract Object adReport(@Field("adType")
    @org.jetbrains.annotations.NotNull()
    java.lang.String adType, @Field("adStatus")
    int adStatus, @Field("adErrorCode")
    int adErrorCode, @Field("adErrorMsg")
    @org.jetbrains.annotations.Nullable()
    java.lang.String adErrorMsg, @Field("adId")
    @org.jetbrains.annotations.Nullable()
    java.lang.String adId, @Field("requestId")
    @org.jetbrains.annotations.Nullable()
    java.lang.String requestId, @Field("adn")
    @org.jetbrains.annotations.NotNull()
    java.lang.String adn, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.belvinex.shared.data.model.BaseModel<java.lang.Boolean>> $completion);

    /**
     * 广告上报
     */
    @POST("/api/ad/ecpm/report")
    public abstract Object adEcpmReport(@Body()
    @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.data.model.AdEcpmModel body, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.belvinex.shared.data.model.BaseModel<java.lang.Boolean>> $completion);

    /**
     * 获取广告配置
     */
    @POST("/api/ad/config")
    public abstract Object getAdConfig(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.belvinex.shared.data.model.BaseModel<com.belvinex.shared.data.model.AdConfigModel>> $completion);
}
