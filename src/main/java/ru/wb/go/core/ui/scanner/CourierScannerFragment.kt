/*
 * Runs the camera barcode scanner. The zxing view decodes continuously, and the callback drops
 * repeated results and hands the rest to CourierScannerViewModel. Scanner states and the scan mode
 * coming back from the view model pause, resume or overlay the camera. The fields isScanning,
 * lastScanTime and statusJob are shared by the callback, the observers and showStatus. The camera
 * restarts only through resumeCamera, which checks the scan flag, the resumed state, the
 * permission and camera mode together; camera permission is asked on creation and can be
 * re-requested or granted in system settings.
 */
package ru.wb.go.core.ui.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.BarcodeCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.CourierScannerFragmentBinding

/**
 * Camera scanner shown inside the scanning screens (their scannerFrame).
 */
class CourierScannerFragment :
    BaseServiceFragment<CourierScannerViewModel, CourierScannerFragmentBinding>(CourierScannerFragmentBinding::inflate) {

    override val viewModel: CourierScannerViewModel by viewModel()

    /**
     * Set false by the stop states. It blocks camera results and keeps resumeCamera from
     * restarting the preview until StartScan.
     */
    private var isScanning = true
    /**
     * elapsedRealtime in ms of the last accepted scan or shown status; starting at 0 lets the
     * first result through.
     */
    private var lastScanTime = 0L
    /**
     * Pending timer that hides the status icon; showStatus cancels it first so an older timer
     * can't hide a newer icon early.
     */
    private var statusJob: Job? = null

    /**
     * Registered as a field because a result launcher must exist before the fragment is created;
     * launching it later from onViewCreated or a click is allowed.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            updatePermissionViews()
            // Denied with "don't ask again": only the system settings can grant it now.
            ui.requestPermissionSetting.isVisible =
                !granted && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            if (granted) resumeCamera()
        }

    private val barcodeCallback = BarcodeCallback { result ->
        val now = SystemClock.elapsedRealtime()
        // The camera keeps decoding the same code while it is in view.
        if (!isScanning || result.text == null || now - lastScanTime < HOLD_DURATION) return@BarcodeCallback
        // A code accepted at 5000 ms and seen again at 5400 ms is dropped (400 < 1000); at 6000 ms
        // it passes and becomes the new reference.
        lastScanTime = now
        viewModel.onBarcodeScanned(result.text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the prompt text the zxing view shows over the preview.
        ui.zxingBarcodeScanner.setStatusText("")
        ui.zxingBarcodeScanner.decodeContinuous(barcodeCallback)
        initListeners()
        initObservers()
        updatePermissionViews()
        // Asks only when not yet granted; the launcher callback then refreshes the views and
        // resumes the camera on success.
        if (!hasCameraPermission()) requestCameraPermission.launch(Manifest.permission.CAMERA)
    }

    fun hideSwitchButton() {
        ui.cameraOnOff.visibility = View.GONE
    }

    private fun initListeners() {
        // Applies the flash state the view model starts with; each tap flips it there, and the
        // returned value drives the torch.
        setTorch(viewModel.isFlashOn())
        ui.flash.setOnClickListener { setTorch(viewModel.onFlashClick()) }
        ui.cameraOnOff.setOnClickListener { viewModel.onSwitchModeClick() }
        ui.holdSplash.setOnClickListener { viewModel.onHoldSplashClick() }
        ui.requestPermission.setOnClickListener {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
        ui.requestPermissionSetting.setOnClickListener {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        }
        // Manual sticker entry is shown only when dev tools are enabled. Its text skips the
        // isScanning and hold checks of the camera callback, and the view model drops it only if
        // blank.
        val manualInput = viewModel.isManualInputEnabled()
        ui.stickerInput.isVisible = manualInput
        ui.scanButton.isVisible = manualInput
        ui.scanButton.setOnClickListener {
            viewModel.onBarcodeScanned(ui.stickerInput.text.toString())
            ui.stickerInput.text.clear()
        }
    }

    private fun initObservers() {
        viewModel.scannerState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                ScannerState.StartScan -> {
                    ui.holdSplash.isVisible = false
                    isScanning = true
                    resumeCamera()
                }
                // Stop states pause the preview and clear isScanning so a late camera result is
                // ignored; only StartScan sets it again.
                ScannerState.StopScan -> {
                    isScanning = false
                    ui.zxingBarcodeScanner.pause()
                }
                ScannerState.StopScanWithHoldSplash -> {
                    isScanning = false
                    ui.zxingBarcodeScanner.pause()
                    ui.holdSplash.isVisible = true
                }
                // Hold results keep the camera running, show an icon for HOLD_DURATION and also
                // push back the next accepted camera scan.
                ScannerState.HoldScanComplete -> showStatus(R.drawable.ic_check)
                ScannerState.HoldScanReturnComplete -> showStatus(R.drawable.ic_definitely_returned_boxes)
                ScannerState.HoldScanError -> showStatus(R.drawable.ic_error)
                ScannerState.HoldScanUnknown -> showStatus(R.drawable.ic_info)
            }
        }
        viewModel.scanModeFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { mode ->
            val isCamera = mode is ScanMode.CAMERA
            // isSelected marks the toggle as in camera mode; in any other mode the preview and
            // flash button are hidden and the camera paused.
            ui.cameraOnOff.isSelected = isCamera
            ui.zxingBarcodeScanner.isVisible = isCamera
            ui.flash.isVisible = isCamera
            if (isCamera) resumeCamera() else ui.zxingBarcodeScanner.pause()
        }
    }

    /**
     * Resetting lastScanTime here drops camera results that arrive within HOLD_DURATION of a
     * status: a status at 8000 ms blocks them until 9000 ms.
     */
    private fun showStatus(icon: Int) {
        lastScanTime = SystemClock.elapsedRealtime()
        statusJob?.cancel()
        ui.scanStatus.setImageResource(icon)
        ui.scanStatus.isVisible = true
        statusJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(HOLD_DURATION)
            ui.scanStatus.isVisible = false
        }
    }

    private fun setTorch(isOn: Boolean) {
        ui.flash.isSelected = isOn
        if (isOn) ui.zxingBarcodeScanner.setTorchOn() else ui.zxingBarcodeScanner.setTorchOff()
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    private fun updatePermissionViews() {
        val granted = hasCameraPermission()
        ui.permissionInfo.isVisible = !granted
        ui.requestPermission.isVisible = !granted
        // Never shows the settings button itself; the permission result decides that, and this
        // only hides it once access exists.
        if (granted) ui.requestPermissionSetting.isVisible = false
    }

    /**
     * A StartScan arriving while the fragment is paused finds isResumed false, so nothing happens
     * until onResume calls this again.
     */
    private fun resumeCamera() {
        if (isScanning && isResumed && hasCameraPermission() && viewModel.scanModeFlow.value is ScanMode.CAMERA) {
            ui.zxingBarcodeScanner.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked because the permission may have been granted in system settings while the
        // screen was away.
        updatePermissionViews()
        resumeCamera()
    }

    override fun onPause() {
        ui.zxingBarcodeScanner.pause()
        super.onPause()
    }

    companion object {
        /**
         * One second, used both as the minimum gap between accepted camera scans and as how long a
         * status icon stays visible.
         */
        private const val HOLD_DURATION = 1000L
    }
}
