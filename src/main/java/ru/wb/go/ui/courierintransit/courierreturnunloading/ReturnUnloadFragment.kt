/*
 * Drives the screen where a courier scans returned boxes while unloading, and shows the view
 * model's state on that screen. Scan codes arrive as EventBus events while the fragment is resumed
 * and go to viewModel.scanCode. The view model answers through LiveData and a flow, which the
 * fragment turns into ribbon colours and texts, sounds, list updates, dialogs and navigation.
 * onViewCreated wires every view and observer before it calls viewModel.update(). The dialogs
 * report back through fragment result listeners, whose results feed back into the view model.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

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
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setOneTimeClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierReturnUnloadingFragmentBinding
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.courierintransit.courierreturnunloading.adapter.RefundBoxAdapter
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingFragmentState
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingScanBeepState
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingScanNavAction

/**
 * The hosting activity must implement both NavToolbarListener and NavDrawerListener, because
 * initView casts to them and would throw ClassCastException otherwise.
 */
class ReturnUnloadFragment :
    BaseServiceFragment<ReturnUnloadViewModel, CourierReturnUnloadingFragmentBinding>(
        CourierReturnUnloadingFragmentBinding::inflate,
    ) {

    override val viewModel: ReturnUnloadViewModel by viewModel()
    /**
     * Lazy, so one adapter lives for the whole fragment instance and is reused when the view is
     * rebuilt and attached again in initRecyclerViewDetails.
     */
    private val adapter: RefundBoxAdapter by lazy {
        RefundBoxAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and swallows every back press, so the system back action cannot
        // leave this screen. It is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // do nothing
                }
            },
        )
        // The view, listeners, observers, dialog results and adapter are all set up before
        // update() runs, so whatever the view model publishes in response already finds the UI
        // wired.
        initView()
        initListeners()
        initObserver()
        initReturnDialogResult()
        initRecyclerViewDetails()
        viewModel.update()
    }

    private fun initRecyclerViewDetails() {
        with(ui.recyclerView) {
            adapter = this@ReturnUnloadFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initReturnDialogResult() {
        // Both listeners act only when the returned bundle holds the key "DIALOG_INFO_BACK_KEY".
        // Any other result under these tags is ignored.
        setFragmentResultListener(DIALOG_ERROR_RESULT_TAG) { _, bundle ->
            if (bundle.containsKey("DIALOG_INFO_BACK_KEY")) {
                // A result under the error tag goes to onScoreDialogInfoClick, while a result
                // under the score tag goes to onScoreDialogConfirmClick.
                viewModel.onScoreDialogInfoClick()
            }
        }
        setFragmentResultListener(DIALOG_SCORE_ERROR_RESULT_TAG) { _, bundle ->
            if (bundle.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onScoreDialogConfirmClick()
            }
        }
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        setupToolbar()
        // The camera button only asks the view model to switch mode. The visible layout changes
        // later, when scanModeFlow emits in observeScanMode.
        ui.scanDeviceScreen.cameraScanButton.setDelayClickListener {
            viewModel.setCameraScanMode()
        }
    }

    private fun setupToolbar() {
        with(ui.toolbarLayout) {
            // This is only the starting title, because toolbarLabelState later overwrites
            // toolbarTitle.
            toolbarTitle.text = getText(R.string.courier_order_scanner_label)
            // The back arrow is hidden, which matches the back press being swallowed in
            // onViewCreated.
            back.hide()
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
    }

    private fun initObserver() {
        viewModel.completeButtonText.observe(viewLifecycleOwner) {
            ui.completeButton.text = it
        }

        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        viewModel.toolbarLabelState.observe(viewLifecycleOwner) {
            ui.toolbarLayout.toolbarTitle.text = it.label
        }

        viewModel.waitLoader.observe(viewLifecycleOwner) {
            // Only Wait and Complete change the progress dialog, and any other WaitLoader value
            // leaves it as it is.
            when (it) {
                WaitLoader.Wait -> showProgressDialog()

                WaitLoader.Complete -> closeProgressDialog()

                else -> {}
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                is CourierReturnUnloadingScanNavAction.NavigateToCompleteDelivery -> {
                    val deliveryCost = action.deliveryCost
                    val totalAmount = action.totalAmount
                    val boxCount = action.boxCount
                    val returnAmount = action.returnAmount
                    val returnCount = action.returnCount
                    val bonusAmount = action.bonusAmount
                    val orderId = action.orderId
                    // The action's fields are copied one to one into the navigation arguments,
                    // except that boxCount becomes unloadedBoxAmount and orderId becomes taskID.
                    findNavController().navigate(
                        ReturnUnloadFragmentDirections
                            .actionReturnUnloadFragmentToCourierCompleteDeliveryFragment(
                                CourierCompleteDeliveryParameters(
                                    unloadedBoxAmount = boxCount,
                                    deliveryCost = deliveryCost,
                                    totalAmount = totalAmount,
                                    returnAmount = returnAmount,
                                    returnCount = returnCount,
                                    bonusAmount = bonusAmount,
                                    taskID = orderId,
                                ),
                            ),
                    )
                }

                else -> {}
            }
        }

        viewModel.beepEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                // Each beep state plays its own raw sound through viewModel.play, so the courier
                // hears whether the box was accepted, is unknown, or has an unrecognised QR code.
                CourierReturnUnloadingScanBeepState.BoxAdded -> beepSuccess()

                CourierReturnUnloadingScanBeepState.UnknownBox ->
                    beepUnknownBox()

                CourierReturnUnloadingScanBeepState.UnknownQR ->
                    beepUnknownQR()
            }
        }

        viewModel.orderState.observe(viewLifecycleOwner) {
            ui.order.text = it
        }

        viewModel.completeButtonEnable.observe(viewLifecycleOwner) { enable ->
            ui.completeButton.isEnabled = enable
        }

        viewModel.fragmentStateUI.observe(viewLifecycleOwner) {
            Log.e("scannerAction", "statusLayout : $it")
            // Every state fills the ribbon text, the box code and the accepted count from it.data,
            // and the branches differ only in colours. For example, BoxUnload gives a green ribbon
            // and UnknownQr a yellow one. Empty sets no text colour on qrCode, so the code keeps
            // whatever colour an earlier state gave it.
            when (it) {
                is CourierReturnUnloadingFragmentState.Empty -> {
                    with(ui) {
                        ribbonStatus.text = it.data.status
                        ribbonStatus.setTextColor(getColor(R.color.labelPrimary))
                        ribbonStatus.setBackgroundColor(getColor(R.color.basicNeutral))
                        qrCode.text = it.data.boxID
                        totalBoxes.text = it.data.accepted
                    }
                }

                is CourierReturnUnloadingFragmentState.BoxUnload -> {
                    with(ui) {
                        ribbonStatus.text = it.data.status
                        ribbonStatus.setBackgroundColor(colorGreen())
                        ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                        qrCode.text = it.data.boxID
                        qrCode.setTextColor(colorBlack())
                        totalBoxes.text = it.data.accepted
                    }
                }

                is CourierReturnUnloadingFragmentState.UnknownQr -> {
                    with(ui) {
                        ribbonStatus.text = it.data.status
                        ribbonStatus.setBackgroundColor(getColor(R.color.yellow))
                        ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                        qrCode.text = it.data.boxID
                        qrCode.setTextColor(colorBlack())
                        totalBoxes.text = it.data.accepted
                    }
                }

                is CourierReturnUnloadingFragmentState.ScannerReady -> {
                    with(ui) {
                        ribbonStatus.text = it.data.status
                        ribbonStatus.setBackgroundColor(grayColor())
                        ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                        qrCode.text = it.data.boxID
                        qrCode.setTextColor(colorBlack())
                        totalBoxes.text = it.data.accepted
                    }
                }
            }
        }

        observeScanMode()

        viewModel.refundBoxes.observe { box ->
            adapter.submitList(box)
        }

        viewModel.returnBoxesState.observe { boolean ->
            ui.recyclerViewReturnBoxes.visibility = if (boolean) View.VISIBLE else View.GONE
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) { isNoConnect ->
            ui.toolbarLayout.supportApp.setChatIconColor(isNoConnect)
        }
    }

    private fun observeScanMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and it
            // restarts collection when the view comes back. This keeps view updates away from a
            // stopped or destroyed view.
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { mode ->
                    when (mode) {
                        is ScanMode.CAMERA -> {
                            // CAMERA and SCANNER show exactly one of the two scan layouts. The
                            // camera frame and the device-scanner screen are never visible at the
                            // same time.
                            ui.scanDeviceScreen.root.visibility = View.GONE
                            ui.scannerFrame.visibility = View.VISIBLE
                        }

                        is ScanMode.SCANNER -> {
                            ui.scannerFrame.visibility = View.GONE
                            ui.scanDeviceScreen.root.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    private fun getColor(colorId: Int) = ContextCompat.getColor(requireContext(), colorId)

    private fun primaryColor() = ContextCompat.getColor(requireContext(), R.color.basicPurple)

    private fun grayColor() = ContextCompat.getColor(requireContext(), R.color.backgroundLevel2)

    private fun colorGreen() = ContextCompat.getColor(requireContext(), R.color.basicGreen)

    private fun colorBlack() = ContextCompat.getColor(requireContext(), R.color.labelPrimary)

    private fun initListeners() {
        // A one-time click listener, so repeated taps do not call onCompleteUnloadClick more than
        // once.
        ui.completeButton.setOneTimeClickListener {
            viewModel.onCompleteUnloadClick()
        }
    }

    private fun beepSuccess() {
        viewModel.play(R.raw.qr_box_first_accepted)
    }

    private fun beepUnknownQR() {
        viewModel.play(R.raw.unloading_scan_unknown_qr)
    }

    private fun beepUnknownBox() {
        viewModel.play(R.raw.unloading_unknown_box)
    }

    // event bus connect to get event scan qr code
    override fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // resumes from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Registering hands the newest sticky EventScanCode straight to onEventsScanCode. Clearing
        // the sticky events afterwards stops that same code from being delivered again on the next
        // resume.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering in onPause stops scan events while the screen is not in the foreground.
        // Registration happens again in onResume.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

    companion object {

        /* Результат который можно установить в диалог с ошибкой */
        const val DIALOG_ERROR_RESULT_TAG = "DIALOG_ERROR_RESULT_TAG"
        /**
         * This is the result key for the score error dialog, whose bundle leads to
         * onScoreDialogConfirmClick in initReturnDialogResult.
         */
        const val DIALOG_SCORE_ERROR_RESULT_TAG = "DIALOG_SCORE_ERROR_RESULT_TAG"
    }
}
