/*
 * Function object that starts the scanner through the fragment's view model on each call.
 */
package ru.wb.go.ui.courierloading

class StartScannerAction(private val fragment: CourierLoadingScanFragment) : Function0<Unit> {
    override fun invoke() = fragment.viewModel.startScanner()
}
