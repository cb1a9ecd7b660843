/*
 * Holds the scan-goods screen state: the order number, the order items, the current beep and scan
 * status, and a loading-error flag. scanStatus stays null until a status is set.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state

import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderItemModel

data class HyperLocalDeliveryScanGoodsState(
    val orderId: String = "333 777",
    val orderItems: List<OrderItemModel> = emptyList(),
    val beepState: HyperLocalDeliveryScanGoodsBeepState = HyperLocalDeliveryScanGoodsBeepState.Default,
    val scanStatus: HyperLocalDeliveryScanGoodsStatusState? = null,
    val finishLoadingError: Boolean = false
)
