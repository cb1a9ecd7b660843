/*
 * A single navigation event to the delivery-completion screen. It carries the totals, box and
 * return counts, bonus, order id and delivery cost.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

sealed class CourierReturnUnloadingScanNavAction {
    data class NavigateToCompleteDelivery(
        val totalAmount: Int,
        val boxCount: Int,
        val returnAmount: Int,
        val returnCount: Int,
        val bonusAmount: Int,
        val orderId: Long,
        val deliveryCost: Int,
    ): CourierReturnUnloadingScanNavAction()
}
