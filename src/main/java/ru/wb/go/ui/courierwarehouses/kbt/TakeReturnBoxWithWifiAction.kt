/*
 * Closes the Wi-Fi door dialog, then starts taking the return box without using the door lock.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment

internal class TakeReturnBoxWithWifiAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dialog: WifiDoorLockFragment,
	private val state: OrdersMapState
) : () -> Unit {
	override fun invoke() {
		with(fragment){
			dialog.dismiss()
			// State must be ShowDoorWifi, smart-cast for address and whID after this cast;
			// useDoorLock is false here.
			viewModel.gotoTakeReturnBox(
				officeID = (state as OrdersMapState.ShowDoorWifi).officeId,
				useDoorLock = false,
				lockCode = "",
				address = state.address,
				whID = state.whID
			)
		}
	}
}
