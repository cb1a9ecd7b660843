/*
 * Closes the wifi door-lock dialog, then starts taking a return box with the key flag false, no
 * key code, and the office, address and warehouse id from the map state.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment

internal class TakeReturnBoxWifiHandler(
    private val dialog: WifiDoorLockFragment,
    private val fragment: CourierWarehousesMsFragment,
    private val state: OrdersMapState
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        // Requires a ShowDoorWifi state; any other state makes this cast throw after dismissal.
        val shs = state as OrdersMapState.ShowDoorWifi
        fragment.viewModel.gotoTakeReturnBox(
            shs.officeId,
            false,
            "",
            shs.address,
            shs.whID
        )
    }
}
