/*
 * Sealed set of message states for the warehouse screen. Each state bundles drawable and string
 * resource ids with defaults, so callers mostly supply only the fields specific to that case.
 */
package ru.wb.go.ui.courierwarehouses.state

import ru.wb.go.R

sealed class CourierWarehouseItemState {

    /**
     * needRefresh has no default, so every caller must state it.
     */
    data class NoTask(
        val icon: Int = R.drawable.ic_no_free_orders,
        val title: Int = R.string.no_orders_at_all,
        val content: Int = R.string.order_taken_by_another_courier,
        val buttonText: Int = R.string.confirm_info_dialog_button,
        val deliveryType: String = "",
        val needRefresh: Boolean,
    ) : CourierWarehouseItemState()

    data class NoOrders(
        val icon: Int = R.drawable.ic_no_free_orders,
        val title: Int = R.string.courier_warehouse_dialog_empty_title,
        val content: Int = R.string.courier_warehouse_dialog_empty_message,
        val buttonText: Int = R.string.confirm_info_dialog_button,
        val deliveryType: String = "",
    ) : CourierWarehouseItemState()

    /**
     * wbID and deliveryType have no defaults and must be given; icon is a var, the only mutable
     * field across these states.
     */
    data class Blocked(
        var icon: Int = R.drawable.ic_error,
        val title: Int = R.string.your_account_is_blocked,
        val content: Int = R.string.block_message_text,
        val buttonText: Int = R.string.block_help,
        val wbID: String,
        val deliveryType: String,
    ) : CourierWarehouseItemState()
}
