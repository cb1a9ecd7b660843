/*
 * Dismisses the key-code door lock dialog, then starts taking the return box with the office,
 * code, address and whID of a ShowDoorKeyCode state.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment

internal class ShowDoorKeyCodeLambda(
    private val keyDoorLockFragment: KeyDoorLockFragment,
    private val fragment: CourierWarehousesBoxFragment,
    private val state: OrdersMapState?
) : Function0<Unit> {

    override fun invoke() {
        keyDoorLockFragment.dismiss()
        // The flag is true here and false in the Wifi door variant.
        fragment.viewModel.goToTakeReturnBox(
            (state as OrdersMapState.ShowDoorKeyCode).officeId,
            true,
            state.code,
            state.address,
            state.whID
        )
    }

}
