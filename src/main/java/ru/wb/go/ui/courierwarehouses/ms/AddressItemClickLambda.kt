/*
 * Handles a tap on an address in the orders address list dialog: the chosen address goes to the
 * view model, then the dialog closes.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.ui.courierwarehouses.dialog.OrdersAddressListDialogFragment

internal class AddressItemClickLambda(private val fragment: CourierWarehousesMsFragment, private val dialog: OrdersAddressListDialogFragment) : (OfficeAddressInfo, Int) -> Unit {
    /**
     * The position argument is ignored.
     */
    override fun invoke(item: OfficeAddressInfo, @Suppress("UNUSED_PARAMETER") position: Int) {
        fragment.viewModel.clickAddressesItem(item)
        dialog.dismiss()
    }
}
