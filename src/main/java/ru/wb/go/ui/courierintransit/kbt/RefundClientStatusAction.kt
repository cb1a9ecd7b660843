/*
 * Handles a chosen refund client status in a fixed order. The view model processes the status
 * first, and then the fragment hides the client follow card and shows the order info view.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

private class RefundClientStatusAction(
    private val fragment: GoodsIntransitFragment
) : Function1<ClientStatus, Unit> {
    override fun invoke(clientStatus: ClientStatus) {
        fragment.viewModel.callRefundClientStatusHandler(clientStatus)
        fragment.ui.clientFollowCardLayout.root.hide()
        fragment.ui.orderInfo.show()
    }
}
