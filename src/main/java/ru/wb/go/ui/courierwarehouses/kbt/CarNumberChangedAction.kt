/*
 * Applies a car picked in the car types sheet: hides the address card, hands the car info to the
 * view model, then closes the sheet.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.view.View

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class CarNumberChangedAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val state: OrdersMapState,
	private val dlg: CarTypesFragmentBottomSheet
) : (CarInfo, String) -> Unit {
	override fun invoke(carInfoFromDlg: CarInfo, @Suppress("UNUSED_PARAMETER") whereToGo: String) {
		with(fragment) {
			ui.addressDetailLayoutItem.root.visibility = View.GONE    //убыираем карточку с адресом
			// State must be ChangeCarNumber, otherwise this cast throws ClassCastException.
			viewModel.setCarNumber(
				carInfoFromDlg,
				(state as OrdersMapState.ChangeCarNumber).isReturnBoxTask
			)
			dlg.dismiss()
		}
	}
}
