/*
 * Dismisses the held bottom dialog each time it is invoked, as a no-argument callback.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

private class ErrorRegDlgDismissAction(
    private val explanationBottom: BaseDefaultDialogBottom
) : () -> Unit {

    override fun invoke() {

        explanationBottom.dismiss()
    }
}
