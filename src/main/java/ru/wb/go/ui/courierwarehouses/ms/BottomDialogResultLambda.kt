/*
 * Closes a bottom dialog when it reports a result, with an extra view-model step for blocked items
 * and an optional move to orders.
 */
package ru.wb.go.ui.courierwarehouses.ms

import kotlin.jvm.internal.Ref

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal class BottomDialogResultLambda(private val state: CourierWarehouseItemState, private val fragment: CourierWarehousesMsFragment, private val bottom: BaseDefaultDialogBottom, private val needRefresh: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        if (state is CourierWarehouseItemState.Blocked) {
            fragment.viewModel.refreshTokenOrGoChat()
            bottom.dismiss()
        } else bottom.dismiss()

        // The flag is a shared Ref that is read when the dialog fires, so its owner can still
        // change it after building this lambda.
        if (needRefresh.element) {
            fragment.viewModel.gotoOrders(fragment.getHalfHeightDisplay())
        }
    }
}
