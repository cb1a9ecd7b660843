package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

/**
 * Колбэк для закрытия диалога [DialogPreLoadingInfoFragment].
 *
 * @property dialog диалог, который закрывается.
 */
internal class DismissPreLoadingDialogAction(
    private val dialog: DialogPreLoadingInfoFragment,
) : () -> Unit {
    /**
     * Only closes the dialog. Nothing is reported to the ViewModel, unlike
     * ConfirmPreLoadingAction.
     */
    override fun invoke() {
        dialog.dismiss()
    }
}
