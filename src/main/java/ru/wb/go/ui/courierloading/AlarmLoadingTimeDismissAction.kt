/*
 * Wraps a bottom dialog so that invoking this function object dismisses it.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

class AlarmLoadingTimeDismissAction(private val dialog: BaseDefaultDialogBottom) : Function0<Unit> {
    override fun invoke() = dialog.dismiss()
}
