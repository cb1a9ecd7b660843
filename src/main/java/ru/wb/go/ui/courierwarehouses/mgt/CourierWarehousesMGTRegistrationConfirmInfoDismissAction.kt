/*
 * Callback that dismisses the given bottom dialog when invoked and does nothing else.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

internal class CourierWarehousesMGTRegistrationConfirmInfoDismissAction(
    private val thisApply: BaseDefaultDialogBottom,
) : Function0<Unit> {
    override fun invoke() {
        thisApply.dismiss()
    }
}
