/*
 * Callback that forwards to the view model's gotoOrders, passing halfHeightDisplay read at
 * invocation time.
 */
package ru.wb.go.ui.courierwarehouses.box

/** Колбэк: переход на экран заказов. */
internal class GotoOrdersAction(
    private val fragment: CourierWarehousesBoxFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.gotoOrders(fragment.halfHeightDisplay)
    }
}
