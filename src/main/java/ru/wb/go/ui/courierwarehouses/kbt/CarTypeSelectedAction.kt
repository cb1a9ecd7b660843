/*
 * Reacts to a car choice from the car types sheet, then always dismisses the sheet.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.view.View

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class CarTypeSelectedAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dlg: CarTypesFragmentBottomSheet
) : (CarInfo, String) -> Unit {
	override fun invoke(carInfoFromDlg: CarInfo, whereToGo: String) {
		with(fragment) {
			// Any value but "kbt" hides the address, orders and return office cards and becomes
			// the delivery type; "kbt" only updates the car number shown.
			if (whereToGo != "kbt") {
				ui.addressDetailLayoutItem.root.visibility = View.GONE
				hideBottomSheetOrders()
				hideReturnOfficeCard(hideHints = true)
				viewModel.setDeliveryType(whereToGo)
			} else updateUiCarNumber(carInfoFromDlg)
			dlg.dismiss()
		}
	}
}
