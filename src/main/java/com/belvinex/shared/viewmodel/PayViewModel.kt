package com.belvinex.shared.viewmodel

import ad.config.model.PaymentOrder
import ad.config.model.PriceInfo
import ad.config.model.SubscribeStatus
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.PayFlowCollector
import com.belvinex.shared.data.repository.PayRepository
import kotlinx.coroutines.launch

/**
 * The store's view model, shared by the store's screens: the price, the order placed and the
 * subscription status the payment backend answered.
 */
class PayViewModel(application: Application, val repository: PayRepository) : AndroidViewModel(application) {

    val priceInfo = MutableLiveData<PriceInfo?>()

    /**
     * This is kept after the payment opens, so StoreActivity's onResume can ask for the order's
     * detail.
     */
    val paymentOrder = MutableLiveData<PaymentOrder?>()

    /**
     * Null until the backend answers for an order, and SubscribeFragment shows null as unpaid.
     */
    val subscribeStatus = MutableLiveData<SubscribeStatus?>()

    /** True while an order is being placed. */
    var isOrdering = false

    fun loadPriceInfo() {
        viewModelScope.launch { repository.fetchPriceInfo().collect(PayFlowCollector(this@PayViewModel, 0)) }
    }
}
