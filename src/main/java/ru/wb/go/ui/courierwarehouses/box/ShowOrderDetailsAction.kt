/*
 * Callback that reveals the order details block of the fragment's binding through the show
 * extension, reading ui when invoked.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.utils.extensions.show

/** Колбэк: показывает блок деталей заказа. */
internal class ShowOrderDetailsAction(
    private val fragment: CourierWarehousesBoxFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.ui.orderDetails.root.show()
    }
}
