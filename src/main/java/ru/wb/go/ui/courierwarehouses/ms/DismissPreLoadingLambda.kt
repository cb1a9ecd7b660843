/*
 * Callback that only closes the pre-loading info dialog it holds.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

internal class DismissPreLoadingLambda(private val dialog: DialogPreLoadingInfoFragment) :
    () -> Unit {
    override fun invoke() = dialog.dismiss()
}
