/*
 * Closes the bottom dialog in every case; for a Blocked item it first asks the view model to
 * refresh the token or go to chat.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import kotlin.jvm.internal.Ref

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

class StateDismissAction(
    private val state: CourierWarehouseItemState,
    private val fragment: CourierWarehousesMGTFragment,
    private val bottom: BaseDefaultDialogBottom,
    private val needRefresh: Ref.BooleanRef
): () -> Unit {
    override fun invoke() {
        if (state is CourierWarehouseItemState.Blocked) {
            fragment.viewModel.refreshTokenOrGoChat()
            bottom.dismiss()
        } else
            bottom.dismiss()

        // The flag is read from the shared ref at call time, so changes made after construction
        // still count.
        if (needRefresh.element)
            fragment.viewModel.gotoOrders(fragment.getHalfHeightDisplay())
    }
}
