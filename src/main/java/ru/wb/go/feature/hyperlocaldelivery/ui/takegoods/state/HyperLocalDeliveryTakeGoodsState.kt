/*
 * Holds the take-goods screen's order and address texts, all empty by default.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state

data class HyperLocalDeliveryTakeGoodsState(
    val orderId: String = "",
    val code: String = "",
    val addressName: String = "",
    val address: String = ""
)
