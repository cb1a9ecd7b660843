/*
 * Handles a car picked in the sheet: hides the address detail panel, passes the car info and the
 * state's isReturnBoxTask flag to setCarNumber, then dismisses the sheet; the comment text is
 * ignored.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.view.View
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class SetCarNumberLambda(
    private val fragment: CourierWarehousesBoxFragment,
    private val state: OrdersMapState?,
    private val sheet: CarTypesFragmentBottomSheet?
) : Function2<CarInfo, String, Unit> {

    override fun invoke(carInfoFromDlg: CarInfo, commentText: String) {
        fragment.ui.addressDetailLayoutItem.root.visibility = View.GONE
        // The state must be a ChangeCarNumber here.
        fragment.viewModel.setCarNumber(carInfoFromDlg, (state as OrdersMapState.ChangeCarNumber).isReturnBoxTask)
        sheet!!.dismiss()
    }

}
