/*
 * From the pre-loading info dialog, confirms the order through the view model, then closes that
 * dialog.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

internal class ConfirmOrderPreLoadingLambda(private val fragment: CourierWarehousesMsFragment, private val dialog: DialogPreLoadingInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.orderConfirmed()
        dialog.dismiss()
    }
}
