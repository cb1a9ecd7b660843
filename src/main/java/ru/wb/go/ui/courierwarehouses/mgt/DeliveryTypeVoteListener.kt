/*
 * Turns the delivery type picked in the vote dialog into a car type bottom sheet for a return box
 * task, passing the picked type along, then closes the vote dialog.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.core.view.isVisible

import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet
import ru.wb.go.ui.courierwarehouses.dialog.DeliveryTypeVoteFragment

class DeliveryTypeVoteListener(
    private val voteFragment: DeliveryTypeVoteFragment,
    private val fragment: CourierWarehousesMGTFragment
) : (String) -> Unit {
    override fun invoke(choicenDeliveryType: String) {
        CarTypesFragmentBottomSheet
            .newInstanceWithArgs(
                isReturnBoxTask = true,
                whereToGoAfter = choicenDeliveryType
            ).apply {
                onConfirmButtonListener = { carInfoFromDlg, whereToGo ->
                    if (whereToGo != "SKBT") {
                        fragment.ui.addressDetailLayoutItem.root.isVisible = false
                        fragment.hideBottomSheetOrders()
                        fragment.hideReturnOfficeCard(true)
                        fragment.viewModel.setDeliveryType(whereToGo)
                    } else {
                        fragment.updateUiCarNumber(carInfoFromDlg)
                    }
                    dismiss()
                }
            }.showOnce(voteFragment.parentFragmentManager, CarTypesFragmentBottomSheet.TAG)
        voteFragment.dismiss()
    }
}
