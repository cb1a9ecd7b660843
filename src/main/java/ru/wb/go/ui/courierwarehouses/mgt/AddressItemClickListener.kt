/*
 * Handles a tap on an office address in the orders address list dialog: passes the item to the
 * fragment's view model, then closes the dialog.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.ui.courierwarehouses.dialog.OrdersAddressListDialogFragment

class AddressItemClickListener(
    private val fragment: CourierWarehousesMGTFragment,
    private val dialog: OrdersAddressListDialogFragment
) : (OfficeAddressInfo, Int) -> Unit {
    override fun invoke(item: OfficeAddressInfo, id: Int) {
        fragment.viewModel.clickAddressesItem(item)
        dialog.dismiss()
    }
}
