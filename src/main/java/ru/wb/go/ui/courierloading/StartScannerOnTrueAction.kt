/*
 * Starts the scanner through the fragment's view model only when passed true; false does nothing.
 */
package ru.wb.go.ui.courierloading

class StartScannerOnTrueAction(private val fragment: CourierLoadingScanFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.viewModel.startScanner()
        }
    }
}
