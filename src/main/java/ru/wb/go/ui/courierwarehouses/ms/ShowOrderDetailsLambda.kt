/*
 * Makes the order details panel in the fragment's binding visible through the show extension.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.utils.extensions.show

internal class ShowOrderDetailsLambda(private val fragment: CourierWarehousesMsFragment) : () -> Unit {
    override fun invoke() = fragment.ui.orderDetails.root.show()
}
