/*
 * Collects scan mode values and toggles which of two views is visible: the camera scanner frame or
 * the hardware scanner screen. Each emission hides one view and shows the other.
 */
package ru.wb.go.ui.courierloading

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.databinding.CourierLoadingFragmentBinding

// The binding is read on every emission, since the fragment's view may be recreated.
class ScanModeCollector(private val ui: () -> CourierLoadingFragmentBinding) : FlowCollector<ScanMode> {
    override suspend fun emit(value: ScanMode) {
        // Only CAMERA and SCANNER change visibility; any other mode leaves both views as they
        // were.
        when (value) {
            is ScanMode.CAMERA -> {
                ui().scanDeviceScreen.root.visibility = View.GONE
                ui().scannerFrame.visibility = View.VISIBLE
            }
            is ScanMode.SCANNER -> {
                ui().scannerFrame.visibility = View.GONE
                ui().scanDeviceScreen.root.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
