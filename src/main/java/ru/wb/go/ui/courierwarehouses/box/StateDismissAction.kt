package ru.wb.go.ui.courierwarehouses.box

import kotlin.jvm.internal.Ref

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

/**
 * Колбэк при закрытии диалога состояния [BaseDefaultDialogBottom].
 *
 * Логика зависит от типа state:
 * - [CourierWarehouseItemState.Blocked] → [viewModel.refreshTokenOrGoChat] + [dialog.dismiss].
 * - Иных — только [dialog.dismiss].
 * Если [needRefresh] true — переходит на экран заказов ([viewModel.gotoOrders]).
 *
 * [needRefresh] захватывается по ссылке (Ref.BooleanRef).
 */
internal class StateDismissAction(
    private val state: CourierWarehouseItemState,
    private val fragment: CourierWarehousesBoxFragment,
    private val dialog: BaseDefaultDialogBottom,
    private val needRefresh: Ref.BooleanRef,
) : () -> Unit {

    /**
     * The dialog is dismissed in both branches. Blocked only adds the refreshTokenOrGoChat call
     * first.
     */
    override operator fun invoke() {
        if (state is CourierWarehouseItemState.Blocked) {
            fragment.viewModel.refreshTokenOrGoChat()
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
        // needRefresh is read when the dialog closes, not when this action is built. A later
        // change to the shared Ref by its creator is seen here.
        if (needRefresh.element) fragment.viewModel.gotoOrders(fragment.halfHeightDisplay)
    }
}
