/*
 * No-argument confirm callback: it confirms the order through the view model, then dismisses the
 * given car-type sheet.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class ConfirmOrderHandler(
    private val fragment: CourierWarehousesMsFragment,
    private val sheet: CarTypesFragmentBottomSheet) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.confirmOrderAfterAcceptCarInfo()
        sheet.dismiss()
    }
}
