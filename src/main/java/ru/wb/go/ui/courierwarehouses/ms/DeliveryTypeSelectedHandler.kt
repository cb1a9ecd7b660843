/*
 * Handles a delivery type picked in the vote dialog. It opens a car-type sheet in continue mode
 * that carries the choice, wires the sheet's confirm button to ConfirmCarInfoHandler, and then
 * closes the vote dialog.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet
import ru.wb.go.ui.courierwarehouses.dialog.DeliveryTypeVoteFragment

internal class DeliveryTypeSelectedHandler(
    private val dialog: DeliveryTypeVoteFragment,
    private val fragment: CourierWarehousesMsFragment
) : (String) -> Unit {
    override fun invoke(choicenDeliveryType: String) {
        val dlg = CarTypesFragmentBottomSheet.newInstanceWithArgs(
            isReturnBoxTask = false,
            continueMode = true,
            whereToGoAfter = choicenDeliveryType
        )
        dlg.onConfirmButtonListener = ConfirmCarInfoHandler(
            fragment = fragment,
            sheet = dlg
        )
        // The sheet is shown on the dialog's parent manager, not the dialog's own manager. So it
        // stays on screen after the vote dialog is dismissed on the next line.
        dlg.showOnce(dialog.parentFragmentManager, CarTypesFragmentBottomSheet.TAG)
        dialog.dismiss()
    }
}
