/*
 * Closes the key door-lock dialog, then starts taking a return box with the key flag true and the
 * office, code, address and warehouse id from the map state.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment

internal class TakeReturnBoxKeyHandler(
    private val dialog: KeyDoorLockFragment,
    private val fragment: CourierWarehousesMsFragment,
    private val state: OrdersMapState

) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // state must be ShowDoorKeyCode; any other state makes this cast throw after the dialog
        // has already closed.
        val shs = state as OrdersMapState.ShowDoorKeyCode
        fragment.viewModel.gotoTakeReturnBox(
            shs.officeId,
            true,
            shs.code,
            shs.address,
            shs.whID
        )
    }

}
