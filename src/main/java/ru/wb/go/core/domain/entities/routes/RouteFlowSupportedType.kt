/*
 * Maps order-type and delivery-type strings onto the two supported route flows, BOX and MS, and
 * converts between delivery-type strings and OrderType values. The two define functions throw
 * IllegalArgumentException on any unmatched string, while orderTypesByDeliveryType returns an
 * empty list instead.
 */
package ru.wb.go.core.domain.entities.routes

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courier.OrderTypes

enum class RouteFlowSupportedType {
    BOX, MS;

    companion object {
        /**
         * Matches the typeCode values of OrderTypes entries, not OrderType enum names.
         */
        fun defineOrderType(orderType: String): RouteFlowSupportedType = when (orderType) {
            OrderTypes.Trbx.typeCode -> BOX
            OrderTypes.Mgtm.typeCode -> MS
            else -> throw IllegalArgumentException("Order type - $orderType is not supported")
        }

        fun defineDeliveryType(deliveryType: String) = when (deliveryType) {
            "box" -> BOX
            "MGTM" -> MS
            else -> throw IllegalArgumentException("Delivery type - $deliveryType is not supported")
        }

        /**
         * "box" groups three order types, so deliveryTypeByOrderType(TRBX) gives "box", which maps
         * back to all three.
         */
        fun orderTypesByDeliveryType(deliveryType: String): List<OrderType> {
            return when (deliveryType) {
                "box" -> listOf(OrderType.box, OrderType.TRBX, OrderType.RTRN)
                "kbt" -> listOf(OrderType.kbt)
                "MGTM" -> listOf(OrderType.MGTM)
                "SKBT" -> listOf(OrderType.SKBT)
                else -> emptyList()
            }
        }

        /**
         * This when has no else, so adding an OrderType constant stops compilation until it is
         * mapped here.
         */
        fun deliveryTypeByOrderType(orderType: OrderType) = when (orderType) {
            OrderType.box, OrderType.TRBX, OrderType.RTRN -> "box"
            OrderType.kbt -> "kbt"
            OrderType.MGTM -> "MGTM"
            OrderType.SKBT -> "SKBT"
        }
    }
}
