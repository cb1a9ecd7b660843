/*
 * Screen where the courier scans the pickup point's QR code before unloading. Codes arrive as
 * sticky EventBus events between onStart and onPause, pass the enableScan gate and go to the view
 * model. The view model answers through LiveData with the title, the splash image, a sound and a
 * navigation state. A wrong or unknown code expands a bottom sheet whose button restarts scanning;
 * toolbar back pops the screen, and an accepted code opens the unloading screen.
 */
package ru.wb.go.ui.courierintransitofficescanner

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierIntransitOfficeScannerFragmentBinding

class CourierIntransitOfficeScannerFragment :
    BaseServiceFragment<CourierIntransitOfficeScannerViewModel, CourierIntransitOfficeScannerFragmentBinding>(
        CourierIntransitOfficeScannerFragmentBinding::inflate
    ) {

    /**
     * Koin passes the courierUnloadOfficeIdKey argument to the view model's constructor;
     * requireArguments() throws when the fragment was opened without arguments.
     */
    override val viewModel: CourierIntransitOfficeScannerViewModel by viewModel {
        parametersOf(
            CourierIntransitOfficeScannerFragmentArgs.fromBundle(requireArguments())
                .courierUnloadOfficeIdKey
        )
    }

    /**
     * Looked up from the current binding on every read, so it always belongs to the current view.
     */
    private val failedSheet get() = BottomSheetBehavior.from(ui.qrOfficeFailed)
    private var enableScan = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement NavToolbarListener and NavDrawerListener, or the casts
        // below throw.
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        with(ui) {
            toolbarLayout.back.setDelayClickListener { viewModel.onCancelScanClick() }
            toolbarLayout.supportApp.show()
            toolbarLayout.supportApp.setDelayClickListener { openChat() }
            accessibly.setDelayClickListener { viewModel.onRepeatScanClick() }
        }
        failedSheet.state = BottomSheetBehavior.STATE_HIDDEN
        initObservers()
    }

    private fun initObservers() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.toolbarLabel.observe { ui.toolbarLayout.toolbarTitle.text = it }
        viewModel.holdSplash.observe { ui.volumeImage.isVisible = it }
        viewModel.beepEvent.observe(viewLifecycleOwner) {
            when (it) {
                CourierIntransitOfficeScannerBeepState.Office -> viewModel.play(R.raw.sound_scan_success)
                CourierIntransitOfficeScannerBeepState.WrongOffice -> viewModel.play(R.raw.unloading_unknown_box)
                CourierIntransitOfficeScannerBeepState.UnknownQrOffice -> viewModel.play(R.raw.unloading_scan_unknown_qr)
            }
        }
        viewModel.navigationState.observe(viewLifecycleOwner) {
            // A ToUnloadOffice without uop does nothing; a failure fills and expands the sheet;
            // NavigateToScanner hides it after a repeat tap; NavigateToMap pops the back stack.
            when (it) {
                is ScannerNavigationState.ToUnloadOffice -> it.uop?.let { uop ->
                    navigateSafe(
                        CourierIntransitOfficeScannerFragmentDirections
                            .actionCourierIntransitOfficeScannerFragmentToUnloadOfficeFragment(uop)
                    )
                }
                is ScannerNavigationState.NavigateToOfficeFailed -> {
                    ui.title.text = it.title
                    ui.message.text = it.message
                    failedSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
                ScannerNavigationState.NavigateToScanner ->
                    failedSheet.state = BottomSheetBehavior.STATE_HIDDEN
                ScannerNavigationState.NavigateToMap -> findNavController().popBackStack()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering a sticky subscriber delivers the latest sticky EventScanCode at once, so
        // enableScan is set first to let that code through.
        enableScan = true
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check avoids a second register when onStart already registered, since
        // EventBus rejects a double register with an exception.
        enableScan = true
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops with the pause until onResume registers again.
        enableScan = false
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        if (enableScan) viewModel.scanCode(event)
    }
}
