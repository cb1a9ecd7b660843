/*
 * Runs a scanning screen whose logic lives in PreLoadingScannerViewModel: the fragment forwards
 * scanned codes, clicks and dialog results to the view model and renders what it emits. Scan codes
 * arrive through EventBus, which the fragment joins in onStart and onResume and leaves in onPause.
 * Three collectors bound to the view lifecycle drive navigation, the office QR error sheet, the
 * progress dialog, the countdown bar and the switch between camera and hardware-scanner views. A
 * time-out event opens a chain of bottom dialogs that ends in deleteTask with either false or
 * true.
 */
package ru.wb.go.ui.loadingscanner

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.PreloadingScannerBinding
import ru.wb.go.ui.courierordertimer.CourierOrderTimerState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerNavigateState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerState

class PreLoadingScanner : BaseStatefulFragment<PreLoadingScannerViewModel, PreloadingScannerBinding>(
    PreloadingScannerBinding::inflate,
) {

    /**
     * Koin resolves the view model lazily on first access, so it must not be touched before the
     * fragment is attached.
     */
    override val viewModel: PreLoadingScannerViewModel by viewModel()
    /**
     * Rebuilt on every access from the current binding; the !! throws if the view is gone, so it
     * may only be used between view creation and destruction.
     */
    private val bottomSheetQrOfficeFailed get() = BottomSheetBehavior.from(binding?.qrOfficeFailed!!)

    override fun onInitView(savedInstanceState: Bundle?) {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // A result posted under this tag carrying the back key triggers the same view-model call
        // as the accessibly button and the hidden sheet; results without that key are ignored.
        setFragmentResultListener("DIALOG_INFO_RESULT_TAG") { _, result ->
            if (result.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onAccessiblyClick()
            }
        }

        // Hard casts, so a host activity that lacks either listener interface crashes here with
        // ClassCastException.
        with(activity as NavToolbarListener) {
            hideToolbar()
        }
        with(activity as NavDrawerListener) {
            lockNavDrawer()
        }

        requireBinding().run {
            toolbarLayout.run {
                toolbarTitle.text = getText(R.string.courier_order_qr_dialog_title)
                back.setDelayClickListener {
                    // Routed through the dispatcher rather than popping directly, so any back
                    // callbacks registered elsewhere still get the press.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                supportApp.run {
                    show()
                    setDelayClickListener {
                        openChat()
                    }
                }
            }
            accessibly.setOnClickListener {
                viewModel.onAccessiblyClick()
            }
            scanDeviceScreen.cameraScanButton.setDelayClickListener {
                viewModel.setCameraScanMode()
            }
        }
        // The hide callback is attached before the sheet is forced hidden, so the starting state
        // is set with the listener already in place.
        initBottomSheet()
        hideAllBottomSheet()
    }

    override fun onObserveData() {
        with(viewModel) {
            // Collects only while the view is at least STARTED; collection is cancelled below that
            // state and restarted on the next start.
            viewLifecycleOwner.lifecycleScope.launch {
                navigateFlow.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                ).collect {
                    when (it) {
                        is LoadingScannerNavigateState.NavigateToWarehouse -> {
                            // Only these four delivery type strings lead anywhere; any other value
                            // maps to null and the let below skips navigation, so the screen stays
                            // put.
                            val navDirection = when (it.deliveryType) {
                                "box" -> PreLoadingScannerDirections.actionPreLoadingScannerToCourierWarehouseBoxFragment()
                                "kbt" -> PreLoadingScannerDirections.actionPreLoadingScannerToCourierWarehouseKbtFragment()
                                "MGTM" -> PreLoadingScannerDirections.actionPreLoadingScannerToCourierWarehouseMsFragment()
                                "SKBT" -> PreLoadingScannerDirections.actionPreLoadingScannerToCourierWarehouseMGTFragment()
                                else -> null
                            }
                            navDirection?.let {
                                findNavController().navigate(it)
                            }
                        }

                        is LoadingScannerNavigateState.Loading -> {
                            findNavController().navigate(
                                PreLoadingScannerDirections.actionPreLoadingScannerToCourierScannerLoadingScanFragment(),
                            )
                        }

                        // Matched by equality rather than by type check, so Supervisor is a single
                        // object instance.
                        LoadingScannerNavigateState.Supervisor -> {
                            findNavController().navigate(
                                PreLoadingScannerDirections.actionPreLoadingScannerToWaitingKBoxFragment(),
                            )
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                stateFlow.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                ).collect { state: LoadingScannerState ->
                    state.navigationState?.let { navigation ->
                        observeOfficeScannerNavigationState(navigation)
                    }
                    // Each part of the state is applied only when present, so a state with a null
                    // navigation or loader field leaves the sheet or progress dialog as it was.
                    state.waitLoader?.let { waitLoader ->
                        observeLoaderState(waitLoader)
                    }
                    with(requireBinding()) {
                        when (val timer = state.courierOrderTimerState) {
                            is CourierOrderTimerState.Timer -> {
                                // The bar counts down from timeAnalog, truncated toward zero: a
                                // timeAnalog of 25.7 becomes 25 and shows progress 75.
                                orderQrPbHorizontal.progress = 100 - timer.timeAnalog.toInt()
                                orderQrTimer.text = timer.timeDigit
                            }

                            is CourierOrderTimerState.TimerIsOut -> {
                                val color = ContextCompat.getColor(requireContext(), R.color.basicRed)
                                orderQrPbHorizontal.progress = 100 - timer.timeAnalog.toInt()
                                orderQrTimer.text = timer.timeDigit
                                // Only the time-out branch sets a text colour.
                                orderQrTimer.setTextColor(color)
                            }

                            // A null timer leaves the bar and timer text untouched.
                            null -> {}
                        }
                    }
                }
            }
            // Only a true value opens the dialog; false is ignored.
            timeOutEvent.observe(viewLifecycleOwner) {
                // Событие "Время вышло"
                if (it) {
                    showReserveTimeOutDialog()
                }
            }
            observeScanMode()
            offlineMode.observe(viewLifecycleOwner) {
                requireBinding().toolbarLayout.supportApp.setChatIconColor(it)
            }
        }
    }

    /**
     * ErrorQr raises the error sheet and RepeatScan hides it, which via the sheet callback also
     * reaches onAccessiblyClick.
     */
    private fun observeOfficeScannerNavigationState(state: PostState) {
        when (state) {
            is PostState.ErrorQr -> {
                showQrOfficeFailed()
            }

            PostState.RepeatScan -> {
                hideAllBottomSheet()
            }
        }
    }

    /**
     * Wait opens the shared progress dialog and Complete closes it; the fragment keeps no loader
     * state of its own.
     */
    private fun observeLoaderState(state: WaitLoader) {
        when (state) {
            WaitLoader.Wait -> {
                showProgressDialog()
            }

            WaitLoader.Complete -> {
                closeProgressDialog()
            }
        }
    }

    private fun initBottomSheet() {
        bottomSheetQrOfficeFailed.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any change into STATE_HIDDEN, by swipe or by hideAllBottomSheet, calls
                    // onAccessiblyClick; other states are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.onAccessiblyClick()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            },
        )
    }

    private fun hideAllBottomSheet() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showQrOfficeFailed() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showReserveTimeOutDialog() {
        // The tag lookup keeps repeated true time-out events from stacking several reserve
        // dialogs.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = resources.getText(R.string.courier_orders_timer_dialog_title).toString()
            val body = resources.getText(R.string.courier_orders_timer_dialog_message).toString()
            val confirmBtnText = resources.getText(R.string.cancel_reserve).toString()
            val dialogBottom = BaseDefaultDialogBottom.singleButtonInstance(
                ru.wb.go.R.drawable.ic_handshake,
                title,
                confirmBtnText,
                body,
            ).apply {
                isCancelable = false
            }
            // Chain of dialogs: logging the cancel click, closing this dialog and then asking the
            // vote question in a separate dialog.
            dialogBottom.onConfirmButtonListener = {
                viewModel.logCancelReserveBtnClicked(true)
                dialogBottom.dismiss()
                showVoteDialog()
            }
            dialogBottom.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * Unlike the other two dialogs it checks for no existing instance before showing, and it
     * cannot be dismissed by tapping outside.
     */
    private fun showVoteDialog() {
        val rejectButtonText = getString(R.string.reject_button_no)
        val confirmButtonText = getString(R.string.confirm_button_yes)
        val title = getString(R.string.courier_loading_any_problems_dialog_title)
        val dialog = BaseDefaultDialogBottomCheckBox.defaultInstance(
            R.drawable.ic_loading_problems,
            title,
            confirmButtonText,
            rejectButtonText,
            "",
        ).apply {
            isCancelable = false
        }
        // Answering no ends the flow at once with deleteTask(false); answering yes goes on to the
        // info dialog instead.
        dialog.onRejectButtonListener = {
            viewModel.deleteTask(false)
            dialog.dismiss()
        }
        dialog.onConfirmButtonListener = {
            dialog.dismiss()
            showInfoDialog()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottomCheckBox.TAG)
    }

    /**
     * Guarded by the same tag as the reserve dialog, so it is skipped while any dialog with that
     * tag is still attached.
     */
    fun showInfoDialog() {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = getString(R.string.courier_loading_feedback_title)
            val body = getString(R.string.courier_loading_feedback_subtitle)
            val buttonConfirmText = getString(R.string.confirm_info_dialog_button)
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_handshake,
                title,
                buttonConfirmText,
                body,
            ).apply {
                isCancelable = false
            }
            // The final confirm of the yes path, the only place deleteTask(true) is called.
            dialog.onConfirmButtonListener = {
                viewModel.deleteTask(true)
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * Uses the default minimum state of flowWithLifecycle, which is STARTED; CAMERA shows the
     * camera frame and SCANNER shows the device-scanner panel, and each hides the other.
     */
    private fun observeScanMode(): Job =
        requireBinding().run {
            with(viewModel) {
                viewLifecycleOwner.lifecycleScope.launch {
                    scanModeFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                        .collect {
                            when (it) {
                                is ScanMode.CAMERA -> {
                                    scanDeviceScreen.root.hide()
                                    scannerFrame.show()
                                }

                                is ScanMode.SCANNER -> {
                                    scannerFrame.hide()
                                    scanDeviceScreen.root.show()
                                }
                            }
                        }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Registering a sticky subscriber makes EventBus deliver the latest sticky EventScanCode
        // at once, so a code posted while unregistered reaches onEventsScanCode here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clears every sticky event of every type after that delivery, so the same code is not
        // handed over again on the next registration.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Unregisters without checking, matching the unconditional registration left in place by
     * onStart or onResume.
     */
    override fun onPause() {
        super.onPause()
        // Registration happens in onStart and again in onResume, so scan events arrive again after
        // a pause followed by a resume without a stop.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // After a plain start this check fails because onStart already registered; it only acts
        // after an onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    /**
     * Sticky delivery lets a code posted while this fragment was unregistered still reach scanCode
     * when it registers again in onStart or onResume.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        // Runs on the posting thread, as the subscriber sets no thread mode; the view model
        // decides what the code means.
        viewModel.scanCode(event)
    }
}
