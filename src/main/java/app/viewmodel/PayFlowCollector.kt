package app.viewmodel

import ad.config.model.PaymentOrder
import ad.config.model.PriceInfo
import ad.config.model.SubscribeStatus
import android.widget.Toast
import com.belvinex.shared.result.Result
import com.belvinex.shared.viewmodel.PayViewModel
import com.bradelin.gomusic.R
import flags.FeatureFlags
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the payment backend's answers into the view model; the kind is what was asked: 0 the
 * price, 1 an order, 2 an order's pay status (an unpaid one is reported), 3 an order's detail.
 * A failure shows its message. A paid answer of kind 2 or 3 makes the app ad-free.
 */
class PayFlowCollector(val viewModel: PayViewModel, val kind: Int) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // After an error, the success check below returns.
        if (value is Result.Error<*>) Toast.makeText(viewModel.getApplication(), value.error.message, Toast.LENGTH_SHORT).show()
        // Anything but a success stops here.
        if (value !is Result.Success<*>) return
        // Kinds 2 and 3 must carry a SubscribeStatus, or the cast throws. The app becomes ad-free
        // before the view model is told.
        if (kind >= 2 && (value.data as SubscribeStatus).paid) FeatureFlags.setSubscriptionPaid(true)
        when (kind) {
            0 -> viewModel.priceInfo.value = value.data as PriceInfo
            1 -> viewModel.paymentOrder.value = value.data as PaymentOrder
            2 -> {
                val status = value.data as SubscribeStatus
                // Only a paid status reaches the view model.
                if (status.paid) viewModel.subscribeStatus.value = status
                else Toast.makeText(viewModel.getApplication(), R.string.restore_order_unpaid, Toast.LENGTH_SHORT).show()
            }
            else -> viewModel.subscribeStatus.value = value.data as SubscribeStatus
        }
    }
}
