/*
 * Hosts the subscription store. onCreate sets the layout and adds SubscribeFragment to its
 * container, and onResume checks on a placed order through PayViewModel, which is resolved lazily
 * on first use.
 */
package com.belvinex.shared.subscribe

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.subscribe.ui.ActivityFactoryLambda
import app.subscribe.ui.ActivityViewModelLambda
import app.viewmodel.loadOrderDetail
import com.belvinex.shared.viewmodel.PayViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.HiltActivity
import kotlinx.coroutines.launch

/**
 * The subscription store: shows `SubscribeFragment` in its container.
 */
@Suppress("UNCHECKED_CAST")
class StoreActivity : HiltActivity() {

    /**
     * Created on the first read of value, then cached for the activity's life.
     */
    val viewModel = ViewModelLazy(PayViewModel::class, ActivityViewModelLambda(this, 0) as () -> ViewModelStore,
        ActivityFactoryLambda(this) as () -> ViewModelProvider.Factory, ActivityViewModelLambda(this, 1) as () -> CreationExtras)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the transaction so that R.id.container exists.
        setContentView(R.layout.activity_store)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, SubscribeFragment()).commit()
    }

    /**
     * Back from the payment app, the detail of the order placed is asked for, which refreshes the
     * subscription status.
     */
    override fun onResume() {
        super.onResume()
        val model = viewModel.value
        // With no order placed there is nothing to check, so it returns.
        val order = model.paymentOrder.value ?: return
        // Runs in the view model's scope, so a pause or recreation of this activity does not
        // cancel it.
        model.viewModelScope.launch { loadOrderDetail(model, order.orderSn) }
    }
}
