/*
 * Fetches an order's status and collects each emission into a PayFlowCollector.
 */
package app.viewmodel

import com.belvinex.shared.viewmodel.PayViewModel

internal suspend fun loadOrderStatus(viewModel: PayViewModel, orderSn: String) {
    viewModel.repository.fetchPayStatus(orderSn).collect(PayFlowCollector(viewModel, 2))
}
