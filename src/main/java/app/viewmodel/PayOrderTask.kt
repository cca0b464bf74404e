package app.viewmodel

import com.belvinex.shared.viewmodel.PayViewModel

internal suspend fun placeOrder(viewModel: PayViewModel, priceId: String) {
    // The order reply goes to the view model; the next order may be placed once this one answered.
    try {
        viewModel.repository.createOrder(priceId).collect(PayFlowCollector(viewModel, 1))
    } finally {
        // Cleared even when the flow throws or is cancelled, so ordering is never left blocked.
        viewModel.isOrdering = false
    }
}
