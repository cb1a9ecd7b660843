/*
 * Gives dialog-closing code a plain callback that dismisses the dialog.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

class CloseDialogAction(
    private val dialog: BaseDefaultDialogBottom,
) : Function0<Unit> {
    override fun invoke() = dialog.dismiss()
}
