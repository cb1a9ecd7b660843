/*
 * Handles a tap on an address row: forwards the address to the fragment's view model, then closes
 * the address list dialog.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.ui.courierwarehouses.dialog.OrdersAddressListDialogFragment

internal class AddressItemClickAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dlg: OrdersAddressListDialogFragment
) : (OfficeAddressInfo, Int) -> Unit {
	/**
	 * The row position is ignored; only the address reaches the view model.
	 */
	override fun invoke(data: OfficeAddressInfo, @Suppress("UNUSED_PARAMETER") position: Int) {
		with(fragment) {
			viewModel.clickAddressesItem(data)
			dlg.dismiss()
		}
	}
}
