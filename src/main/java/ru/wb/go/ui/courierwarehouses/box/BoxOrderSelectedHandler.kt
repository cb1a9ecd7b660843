package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.ui.courierwarehouses.box.state.BoxOrderModel

// Callback for a box order click in the orders adapter.
internal class BoxOrderSelectedHandler(
    private val fragment: CourierWarehousesBoxFragment,
) : (BoxOrderModel) -> Unit {
    /**
     * fragment.viewModel is read on each click, not captured when the handler is built.
     */
    override fun invoke(order: BoxOrderModel) {
        fragment.viewModel.onBoxOrderSelected(order)
    }
}
