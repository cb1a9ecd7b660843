/*
 * Callback that makes the owning fragment's order details panel visible when invoked.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.view.View

internal class CourierWarehousesMGTOrderDetailsVisibleAction(
    private val owner: CourierWarehousesMGTFragment,
) : Function0<Unit> {
    override fun invoke() {
        owner.ui.orderDetails.root.visibility = View.VISIBLE
    }
}
