/*
 * Two-argument callback that ignores the car info and comment it receives, confirms the order of a
 * ChangeCarNumberAndGoToOrder map state through the fragment's view model, then dismisses the
 * sheet, which must be non-null.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet

internal class AcceptCarInfoLambda(
    private val fragment: CourierWarehousesBoxFragment,
    private val state: OrdersMapState?,
    private val sheet: CarTypesFragmentBottomSheet?
) : Function2<CarInfo, String, Unit> {

    override fun invoke(acceptedCarInfo: CarInfo, commentText: String) {
        fragment.viewModel.confirmOrderAfterAcceptCarInfo((state as OrdersMapState.ChangeCarNumberAndGoToOrder).order)
        sheet!!.dismiss()
    }

}
