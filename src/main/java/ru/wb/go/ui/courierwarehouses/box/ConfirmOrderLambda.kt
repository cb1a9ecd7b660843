/*
 * No-argument form of the order confirmation: it confirms the order held by a
 * ChangeCarNumberAndGoToOrder state through the view model, then dismisses the sheet, which must
 * be non-null.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class ConfirmOrderLambda(
    private val fragment: CourierWarehousesBoxFragment,
    private val state: OrdersMapState?,
    private val sheet: CarTypesFragmentBottomSheet?
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.confirmOrderAfterAcceptCarInfo((state as OrdersMapState.ChangeCarNumberAndGoToOrder).order)
        sheet!!.dismiss()
    }

}
