/*
 * Dismisses the bottom dialog it was built with each time it is invoked.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

internal class RegistrationConfirmDismissHandler(
    private val dialog: BaseDefaultDialogBottom
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
