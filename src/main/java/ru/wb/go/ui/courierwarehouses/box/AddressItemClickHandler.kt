package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.ui.courierwarehouses.dialog.OrdersAddressListDialogFragment

/**
 * Клик по адресу в списке адресов.
 * Выбирает адрес во ViewModel и закрывает диалог [dialog].
 */
internal class AddressItemClickHandler(
    private val fragment: CourierWarehousesBoxFragment,
    private val dialog: OrdersAddressListDialogFragment,
) : (OfficeAddressInfo, Int) -> Unit {

    override fun invoke(item: OfficeAddressInfo, position: Int) {
        // The selection reaches the ViewModel before the dialog is dismissed. Only the item is
        // used, not its position.
        fragment.viewModel.clickAddressesItem(item)
        dialog.dismiss()
    }
}
