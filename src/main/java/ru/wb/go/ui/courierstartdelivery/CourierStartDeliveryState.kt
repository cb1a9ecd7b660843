/*
 * These are the states the start-delivery screen can emit. Order carries string fields and an
 * isKtask flag, and the three objects each signal one navigation. Because the interface is sealed,
 * an exhaustive when must handle all four.
 */
package ru.wb.go.ui.courierstartdelivery

sealed interface CourierStartDeliveryState {
    data class Order(
        val amount: String,
        val countBox: String,
        val isKtask: Boolean,
        val countAddress: String,
        val orderId: String,
        val retBoxes: String,
        val deliveryType: String,
    ) : CourierStartDeliveryState

    object NavigateGoodsIntransit : CourierStartDeliveryState

    object NavigateBox : CourierStartDeliveryState

    object NavigateToPostScan : CourierStartDeliveryState
}
