/*
 * Runs once car info is accepted in a car-type sheet: it confirms the order through the fragment's
 * view model, then dismisses that sheet.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class ConfirmCarInfoHandler(
    private val fragment: CourierWarehousesMsFragment,
    private val sheet: CarTypesFragmentBottomSheet
) : (CarInfo, String) -> Unit {

    /**
     * The car info and offer id passed in are not used.
     */
    override fun invoke(carInfoFromDlg: CarInfo, offerGuid: String) {

        fragment.viewModel.confirmOrderAfterAcceptCarInfo()
        sheet.dismiss()
    }

}
