/*
 * Closes the key lock dialog, then starts taking the return box with the door lock code.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment

internal class TakeReturnBoxWithKeyAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dialog: KeyDoorLockFragment,
	private val state: OrdersMapState
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			dialog.dismiss()
			// State must be ShowDoorKeyCode; after this cast Kotlin smart-casts it for code,
			// address and whID.
			viewModel.gotoTakeReturnBox(
				officeID = (state as OrdersMapState.ShowDoorKeyCode).officeId,
				useDoorLock = true,
				lockCode = state.code,
				address = state.address,
				whID = state.whID
			)
		}
	}
}
