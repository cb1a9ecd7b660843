/*
 * Logs that the car photo step was cancelled, then sends the fragment to the timer screen with
 * both flags true.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class CancelCarPhotoHandler(
    private val fragment: CourierWarehousesMsFragment
) : () -> Unit {

        override fun invoke() {
            fragment.viewModel.sendCancelCarPhotoLog()
            fragment.navigateToTimer(
                isKtask = true,
                isSuperVisor = true,
            )
        }
}
