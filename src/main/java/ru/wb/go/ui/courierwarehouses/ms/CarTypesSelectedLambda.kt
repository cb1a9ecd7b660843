/*
 * Handles a car type chosen in the bottom sheet: it either updates the shown car number or
 * switches delivery type, then always closes the sheet.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.view.View

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class CarTypesSelectedLambda(private val fragment: CourierWarehousesMsFragment, private val sheet: CarTypesFragmentBottomSheet) : (CarInfo, String) -> Unit {
    override fun invoke(carInfoFromDlg: CarInfo, whereToGo: String) {
        when (whereToGo) {
            "MGTM" -> fragment.updateUiCarNumber(carInfoFromDlg)
            else -> {
                fragment.ui.addressDetailLayoutItem.root.visibility = View.GONE
                fragment.hideBottomSheetOrders()
                fragment.hideReturnOfficeCard(true)
                fragment.viewModel.setDeliveryType(whereToGo)
            }
        }
        sheet.dismiss()
    }
}
