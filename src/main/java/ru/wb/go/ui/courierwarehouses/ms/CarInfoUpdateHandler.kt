/*
 * Applies car info picked in a car-type sheet to the fragment's car number display and its load
 * info, then closes the sheet.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.courierorders.CourierOrderDetailsInfoUIState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class CarInfoUpdateHandler(
    private val fragment: CourierWarehousesMsFragment,
    private val sheet: CarTypesFragmentBottomSheet) : (CarInfo, String) -> Unit {

    override fun invoke(carInfoFromDlg: CarInfo, offerGuid: String) {

        fragment.updateUiCarNumber(carInfoFromDlg)

        // Order details must hold InitOrderDetails here; otherwise the cast throws after the car
        // number is updated, and the load info is not updated and the sheet is not closed.
        val state =
            fragment.viewModel.orderDetails.value as CourierOrderDetailsInfoUIState.InitOrderDetails

        fragment.updateLoadInfoForTypedCar(carInfoFromDlg, state)

        sheet.dismiss()
    }
}
