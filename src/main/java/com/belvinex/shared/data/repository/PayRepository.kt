package com.belvinex.shared.data.repository

import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.data.source.BaseRemoteDataSource

/**
 * The store's repository: asks the payment backend for the price, an order, an order's pay status
 * and its detail, each as a cold Flow of results.
 */
class PayRepository(private val apiService: ApiService) : BaseRemoteDataSource() {

    /**
     * Each call goes through execute again, so every collector gets its own request to the payment
     * backend.
     */
    fun fetchPriceInfo() = execute { apiService.getPriceInfo() }

    fun createOrder(priceId: String) = execute { apiService.createOrder(priceId) }

    fun fetchPayStatus(orderSn: String) = execute { apiService.getPayStatus(orderSn) }

    /**
     * This asks for the order detail with getOrderDetail, unlike fetchPayStatus, which asks for
     * the pay status.
     */
    fun fetchOrderStatus(orderSn: String) = execute { apiService.getOrderDetail(orderSn) }
}
