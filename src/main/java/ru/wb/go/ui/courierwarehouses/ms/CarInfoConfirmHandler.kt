/*
 * Confirms the order through the fragment's view model and then closes the car-type sheet that
 * called it.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class CarInfoConfirmHandler(
    private val fragment: CourierWarehousesMsFragment,
    private val sheet: CarTypesFragmentBottomSheet
) : (CarInfo, String) -> Unit {

    /**
     * Both arguments are ignored, so any car info confirms the same way.
     */
    override fun invoke(carInfo: CarInfo, offerGuid: String) {
        fragment.viewModel.confirmOrderAfterAcceptCarInfo()
        sheet.dismiss()
    }

}
