/*
 * Opens the car types sheet for the chosen delivery type, then closes the vote dialog.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet
import ru.wb.go.ui.courierwarehouses.dialog.DeliveryTypeVoteFragment

internal class DeliveryTypeChosenAction(
	private val dialog: DeliveryTypeVoteFragment,
	private val fragment: CourierWarehousesKbtFragment
) : (String) -> Unit {
	override fun invoke(choicenDeliveryType: String) {
		// выбрали тип доставки - дальше выбор машинки
		CarTypesFragmentBottomSheet.newInstanceWithArgs(
			isReturnBoxTask = true,
			whereToGoAfter = choicenDeliveryType
		).apply {
			// The sheet passes itself in so CarTypeSelectedAction can dismiss it after a choice;
			// the chosen type travels on as whereToGoAfter.
			onConfirmButtonListener = CarTypeSelectedAction(fragment, this)
		}.showOnce(dialog.parentFragmentManager, CarTypesFragmentBottomSheet.TAG)
		dialog.dismiss()
	}
}
