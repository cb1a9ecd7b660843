/*
 * Only closes the pre-loading info dialog; no view model call is made.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

internal class DismissPreLoadingAction(
	private val dlg: DialogPreLoadingInfoFragment
) : () -> Unit {
	override fun invoke() {
		with(dlg) {
			dismiss()
		}
	}
}
