/*
 * Confirm callback for the car type sheet: hides the address details, gives the chosen car info to
 * the view model with the return box flag from the state, then closes the sheet.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.core.view.isVisible

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

class SetCarNumberListener(
    private val fragment: CourierWarehousesMGTFragment,
    private val state: OrdersMapState,
    private val sheet: CarTypesFragmentBottomSheet
) : (CarInfo, String) -> Unit {
    override fun invoke(carInfoFromDlg: CarInfo, whereToGo: String) {
        fragment.ui.addressDetailLayoutItem.root.isVisible = false
        // The state must be ChangeCarNumber, or the cast throws.
        fragment.viewModel.setCarNumber(
            carInfoFromDlg,
            (state as OrdersMapState.ChangeCarNumber).isReturnBoxTask
        )
        sheet.dismiss()
    }
}
