package ru.wb.go.ui.courierwarehouses.box

import android.view.View

import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet
import ru.wb.go.ui.courierwarehouses.dialog.DeliveryTypeVoteFragment

/**
 * Колбэк выбора типа доставки при голосовании: опрос закрывается, открывается [CarTypesFragmentBottomSheet].
 * После подтверждения в листе: если выбрано «box» — обновляется номер машины в UI, иначе — блок деталей
 * адреса скрывается, скрываются лист заказов и карточка пункта возврата, и вызывается
 * [setDeliveryType] с выбранным типом.
 *
 * @property dialog текущий экран голосования; закрывается после открытия листа выбора типа авто.
 * @property fragment используется для доступа к viewModel, ui и обновлению UI.
 */

internal class DeliveryTypeChosenHandler(
    private val dialog: DeliveryTypeVoteFragment,
    private val fragment: CourierWarehousesBoxFragment,
) : (String) -> Unit {

    override operator fun invoke(choicenDeliveryType: String) {
        val carTypesFragment = CarTypesFragmentBottomSheet.newInstanceWithArgs(
            isReturnBoxTask = true,
            whereToGoAfter = choicenDeliveryType,
        )
        // The listener is attached before the sheet is shown, so the first confirm is already
        // handled. It also dismisses the sheet itself.
        carTypesFragment.onConfirmButtonListener = { carInfoFromDlg, whereToGo ->
            if (whereToGo != "box") {
                fragment.ui.addressDetailLayoutItem.root.visibility = View.GONE
                fragment.hideBottomSheetOrders()
                fragment.hideReturnOfficeCard(true)
                fragment.viewModel.setDeliveryType(whereToGo)
            } else {
                fragment.updateUiCarNumber(carInfoFromDlg)
            }
            carTypesFragment.dismiss()
        }
        carTypesFragment.showOnce(
            dialog.parentFragmentManager,
            CarTypesFragmentBottomSheet.TAG,
        )
        // The sheet is shown through the vote dialog's parent manager, so it stays open when the
        // vote dialog is dismissed here.
        dialog.dismiss()
    }
}
