package com.belvinex.shared.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.subscribe.ui.DelegatingObserver
import app.subscribe.ui.SubscribeClickListener
import app.subscribe.ui.SubscribeFactoryLambda
import app.subscribe.ui.SubscribeResultHandler
import app.subscribe.ui.SubscribeViewModelLambda
import com.belvinex.shared.viewmodel.PayViewModel
import com.bradelin.databinding.FragmentSubscribeBinding
import com.bradelin.gomusic.R

/**
 * The store's first screen: the price, the buy button (one order at a time, paid on the web) and
 * the way to restore a purchase.
 */
@Suppress("UNCHECKED_CAST")
class SubscribeFragment : Fragment() {

    val viewModel = ViewModelLazy(PayViewModel::class, SubscribeViewModelLambda(this, 0) as () -> ViewModelStore,
        SubscribeFactoryLambda(this) as () -> ViewModelProvider.Factory, SubscribeViewModelLambda(this, 1) as () -> CreationExtras)

    lateinit var viewBinding: FragmentSubscribeBinding

    fun payViewModel() = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked for once per fragment instance, not each time the view is rebuilt from the back
        // stack.
        payViewModel().loadPriceInfo()
        // An order opens its payment once, not again each time this screen's view comes back.
        payViewModel().paymentOrder.observe(this, DelegatingObserver(0, SubscribeResultHandler(this, 1)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSubscribeBinding.inflate(inflater, container)
        viewBinding.restoreButton.setOnClickListener(SubscribeClickListener(this, 0))
        viewBinding.buyButton.setOnClickListener(SubscribeClickListener(this, 1))
        // These use viewLifecycleOwner, so a rebuilt view gets the current values again and the
        // old view's observers are removed.
        payViewModel().priceInfo.observe(viewLifecycleOwner, DelegatingObserver(0, SubscribeResultHandler(this, 0)))
        payViewModel().subscribeStatus.observe(viewLifecycleOwner, DelegatingObserver(0, SubscribeResultHandler(this, 2)))
        return viewBinding.root
    }

    /** Shows whether the last order the backend answered for is paid. */
    fun refreshSubscribeStatus() {
        // A null status, which means no answer from the backend yet, is shown as unpaid.
        val paid = payViewModel().subscribeStatus.value?.paid == true
        viewBinding.statusText.setText(if (paid) R.string.subscribe_status_paid else R.string.subscribe_status_unpaid)
    }
}
