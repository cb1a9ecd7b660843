package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.ui.courierwarehouses.state.WarehouseState

/**
 * Builds the next state from the view model's current state with isOrderDetailOpen set to false; the incoming
 * state is ignored.
 */
internal class InitMapStepCopyFalse(private val viewModel: CourierWarehousesBoxViewModel) : (WarehouseState) -> WarehouseState {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: WarehouseState): WarehouseState {
        return viewModel.state.copy(
                isOrderDetailOpen = false,
        )
    }
}
