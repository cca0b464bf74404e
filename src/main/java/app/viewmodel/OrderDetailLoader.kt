/*
 * Fetches a pay status for an order and collects each emission into a PayFlowCollector.
 */
package app.viewmodel

import com.belvinex.shared.viewmodel.PayViewModel

internal suspend fun loadOrderDetail(viewModel: PayViewModel, orderSn: String) {
    viewModel.repository.fetchOrderStatus(orderSn).collect(PayFlowCollector(viewModel, 3))
}
