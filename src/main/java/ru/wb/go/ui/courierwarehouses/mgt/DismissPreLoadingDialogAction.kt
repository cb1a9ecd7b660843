/*
 * Callback with no arguments that only dismisses the given pre-loading info dialog, with no view
 * model call.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

class DismissPreLoadingDialogAction(private val dialog: DialogPreLoadingInfoFragment): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
