/*
 * Dismisses the dialog it was built with when invoked as a function that takes no arguments.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

/**
 * Закрывает диалог подтверждения регистрации.
 */
internal class RegistrationConfirmInfoDismissAction(
    private val bottom: BaseDefaultDialogBottom,
) : () -> Unit {
    override fun invoke() {
        bottom.dismiss()
    }
}
