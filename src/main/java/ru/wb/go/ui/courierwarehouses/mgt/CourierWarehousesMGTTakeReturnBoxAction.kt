/*
 * Callback for the Wi-Fi door lock dialog: dismisses it, then asks the view model to go to taking
 * the return box for the office in the map state.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment

internal class CourierWarehousesMGTTakeReturnBoxAction(
    private val thisApply: WifiDoorLockFragment,
    private val owner: CourierWarehousesMGTFragment,
    private val state: OrdersMapState,
) : Function0<Unit> {
    override fun invoke() {
        thisApply.dismiss()
        // The state must be OrdersMapState.ShowDoorWifi; any other state makes the cast throw
        // ClassCastException after the dialog has already been dismissed.
        owner.viewModel.gotoTakeReturnBox(
            (state as OrdersMapState.ShowDoorWifi).officeId,
            false,
            "",
            (state as OrdersMapState.ShowDoorWifi).address,
            (state as OrdersMapState.ShowDoorWifi).whID
        )
    }
}
