/*
 * Closes the door key lock dialog, then starts the take-return-box flow in the view model with the
 * office, code, address and warehouse values from the door key code map state.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment

class GotoTakeReturnBoxAction(
    private val dialog: KeyDoorLockFragment,
    private val fragment: CourierWarehousesMGTFragment,
    private val state: OrdersMapState
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The state must be ShowDoorKeyCode, or the cast throws; the second argument is always
        // true.
        fragment.viewModel.gotoTakeReturnBox(
            (state as OrdersMapState.ShowDoorKeyCode).officeId,
            true,
            (state as OrdersMapState.ShowDoorKeyCode).code,
            (state as OrdersMapState.ShowDoorKeyCode).address,
            (state as OrdersMapState.ShowDoorKeyCode).whID
        )
    }
}
