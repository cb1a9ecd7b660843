/*
 * Function object that dismisses the bottom dialog it was built with.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

class ZeroBoxDismissAction(private val dialog: BaseDefaultDialogBottom) : Function0<Unit> {
    override fun invoke() = dialog.dismiss()
}
