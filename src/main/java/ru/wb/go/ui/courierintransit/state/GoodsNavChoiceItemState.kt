/*
 * Sealed hierarchy whose only case carries a refund id as a String.
 */
package ru.wb.go.ui.courierintransit.state

sealed class GoodsNavChoiceItemState {

    data class ClientRefundStatus(val refundId: String): GoodsNavChoiceItemState()
}
