/*
 * Dismisses the Wifi door lock dialog, then starts taking the return box with the office, address
 * and whID of a ShowDoorWifi state.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment

internal class ShowDoorWifiLambda(
    private val wifiDoorLockFragment: WifiDoorLockFragment,
    private val fragment: CourierWarehousesBoxFragment,
    private val state: OrdersMapState?
) : Function0<Unit> {

    override fun invoke() {
        wifiDoorLockFragment.dismiss()
        // The flag is false here, where the key-code variant passes true and its state's code.
        fragment.viewModel.goToTakeReturnBox(
            (state as OrdersMapState.ShowDoorWifi).officeId,
            false,
            "",
            state.address,
            state.whID
        )
    }

}
