/*
 * No-argument callback whose one action is dismissing the given bottom dialog.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

internal class ErrorRegDlgDismissLambda(
    private val dialog: BaseDefaultDialogBottom
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }

}
