/*
 * Closes the state dialog; a Blocked state first triggers refreshTokenOrGoChat.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import kotlin.jvm.internal.Ref

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal class StateDialogAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dialog: BaseDefaultDialogBottom,
	private val needRefresh: Ref.BooleanRef,
	private val state: CourierWarehouseItemState
) : () -> Unit {
	override fun invoke() {
		if (state is CourierWarehouseItemState.Blocked) {
			fragment.viewModel.refreshTokenOrGoChat()
			dialog.dismiss()
		} else {
			dialog.dismiss()
		}
		// needRefresh is a shared mutable flag read at invoke time, so changes made after
		// construction still decide whether orders are reloaded.
		if (needRefresh.element) {
			fragment.viewModel.gotoOrders(
				height =
					fragment.halfHeightDisplay
			)
		}
	}
}
