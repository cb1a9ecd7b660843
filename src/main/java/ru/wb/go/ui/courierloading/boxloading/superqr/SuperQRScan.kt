/*
 * Runs a QR-scanning screen by wiring the view model's LiveData and scan-mode flow to the UI and
 * passing scanned codes from the EventBus to the view model. Scan events reach the fragment only
 * between onStart and onStop, because it registers and unregisters there. A failed-QR bottom sheet
 * opens on PostState.ErrorQr and closes on RepeatScan. Whenever the sheet reports STATE_HIDDEN,
 * onAccessiblyClick runs. A LoadBoxes navigation state moves on to the box loader screen.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.SuperQrScanBinding
import ru.wb.go.ui.loadingscanner.PostState

class SuperQRScan : BaseServiceFragment<SuperQRScanViewModel, SuperQrScanBinding>(SuperQrScanBinding::inflate) {

    override val viewModel by viewModel<SuperQRScanViewModel>()

    /**
     * This is a getter, so every access looks the behavior up again from ui.qrOfficeFailed; it is
     * only valid while the view binding exists.
     */
    private val bottomSheetQrOfficeFailed: BottomSheetBehavior<FrameLayout> get() = BottomSheetBehavior.from(ui.qrOfficeFailed)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LoadBoxes is the only navigation state, and it maps to a single navigation action with
        // no arguments.
        viewModel.naviState.observe(viewLifecycleOwner) {
            when (it) {
                SuperQRScanViewModel.NaviState.LoadBoxes -> {
                    findNavController().navigate(
                        SuperQRScanDirections
                            .actionSuperQRScanToSuperBoxLoader()
                    )
                }
            }
        }

        initView()
        observeScanMode()
    }


    private fun initView() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        // An info dialog result carrying DIALOG_INFO_BACK_KEY is handled the same way as a tap on
        // the accessibly button.
        setFragmentResultListener("DIALOG_INFO_RESULT_TAG") { _, bundle ->
            if (bundle.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onAccessiblyClick()
            }
        }
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.toolbarLayout.toolbarTitle.setText(getText(R.string.super_confirm_title))
        ui.toolbarLayout.back.setOnClickListener {
            activity?.onBackPressed()
        }

        ui.accessibly.setOnClickListener {
            viewModel.onAccessiblyClick()
        }

        // The sheet starts hidden and is expanded only when an ErrorQr navigation state arrives.
        initBottomSheet()
        hideAllBottomSheet()

        viewModel.navigationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PostState.ErrorQr -> {
                    showQrOfficeFailed()
                }
                PostState.RepeatScan -> {
                    hideAllBottomSheet()
                }
                else -> {
                }
            }
        }

        // Only Wait and Complete change the progress dialog; any other WaitLoader value is
        // ignored.
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }

        // Camera mode is only requested here; the visible layout swaps later, when observeScanMode
        // collects the new mode.
        ui.scanDeviceScreen.cameraScanButton.setDelayClickListener {
            viewModel.setCameraScanMode()
        }
    }

    private fun initBottomSheet() {
        bottomSheetQrOfficeFailed.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel.onAccessiblyClick()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun hideAllBottomSheet() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showQrOfficeFailed() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun observeScanMode() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED. CAMERA
        // shows the camera frame, SCANNER shows the device-scanner screen, and any other mode
        // leaves visibility as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    if (state is ScanMode.CAMERA) {
                        ui.scanDeviceScreen.root.hide()
                        ui.scannerFrame.show()
                    } else if (state is ScanMode.SCANNER) {
                        ui.scannerFrame.hide()
                        ui.scanDeviceScreen.root.show()
                    }
                }
        }
    }


    override fun onStart() {
        super.onStart()
        // A sticky subscriber receives the latest sticky EventScanCode during register. Clearing
        // sticky events right afterwards means that code is delivered once and not again on the
        // next start.
        EventBus.getDefault().register(this)
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the register in onStart, so a stopped fragment gets no scans and is
        // never registered twice.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each delivered scan code goes straight to the view model, which holds all handling of the
     * code.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

}
