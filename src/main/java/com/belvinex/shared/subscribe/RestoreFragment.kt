/*
 * Builds the restore screen's view from FragmentRestoreBinding and hands the confirm button's
 * clicks to ClickListener; PayViewModel is resolved lazily, on first read of viewModel's value.
 */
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
import app.subscribe.ui.ClickListener
import app.subscribe.ui.FragmentFactoryLambda
import app.subscribe.ui.FragmentViewModelLambda
import com.belvinex.shared.viewmodel.PayViewModel
import com.bradelin.databinding.FragmentRestoreBinding

/**
 * Restores a purchase: asks the payment backend whether the order number entered was paid.
 */
@Suppress("UNCHECKED_CAST")
class RestoreFragment : Fragment() {

    /**
     * Nothing is created until value is first read; later reads return that same PayViewModel. The
     * casts give the lambdas the function types ViewModelLazy takes.
     */
    val viewModel = ViewModelLazy(PayViewModel::class, FragmentViewModelLambda(this, 0) as () -> ViewModelStore,
        FragmentFactoryLambda(this) as () -> ViewModelProvider.Factory, FragmentViewModelLambda(this, 1) as () -> CreationExtras)

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentRestoreBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentRestoreBinding.inflate(inflater, container)
        // Set on every view creation, since each new view has a new button.
        viewBinding.confirmButton.setOnClickListener(ClickListener(this, 0))
        return viewBinding.root
    }
}
