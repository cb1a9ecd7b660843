/*
 * Warehouse loading screen: the courier scans boxes into the car while a timer runs, then finishes
 * loading. Scan codes arrive as sticky EventBus events while the screen is resumed and go to the
 * view model, which publishes order data, the current box, counters, the ribbon state, sounds,
 * timer ticks, the scan mode and navigation. The fragment renders these and opens bottom-sheet
 * dialogs whose buttons call the view model directly or through small action objects. Most dialogs
 * share BaseDefaultDialogBottom.TAG, and several show methods return early while a dialog with
 * their tag is attached.
 */
package ru.wb.go.ui.courierloading

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.model.COURIER_START_DELIVERY
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierLoadingFragmentBinding
import ru.wb.go.ui.courierloading.adapter.MsLoadingBoxAdapter

class CourierLoadingScanFragment :
    BaseServiceFragment<CourierLoadingScanViewModel, CourierLoadingFragmentBinding>(
        CourierLoadingBindingInflater
    ) {

    /**
     * Built on first access by CourierLoadingViewModelProducer; LazyThreadSafetyMode.NONE skips
     * locking, which holds as long as the first read happens on the main thread, as every use
     * shown here does.
     */
    public override val viewModel: CourierLoadingScanViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CourierLoadingViewModelProducer(this, null, FragmentOwnerProducer(this), null, null)
    )

    /**
     * Lives as long as the fragment, across view recreations; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val msAdapter by lazy { MsLoadingBoxAdapter() }
    private var enableScan = false
    /**
     * Kept so that the next fragmentStateUI value can dismiss the forbidden-box dialog.
     */
    private var wrongBoxDialog: BaseDefaultDialogBottom? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is blocked: loading ends only through its own buttons.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
        initView()
        initObservers()
        initNavigation()
    }

    /**
     * Registering delivers a pending sticky scan code at once, with enableScan already true;
     * removing all sticky events right after keeps that code, or any other sticky event, from
     * being delivered again.
     */
    override fun onResume() {
        super.onResume()
        enableScan = true
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onPause() {
        super.onPause()
        // Scans are ignored and the subscription ends until the next onResume.
        enableScan = false
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        if (enableScan) viewModel.scanCode(event)
    }

    /**
     * The toolbar back button is hidden and the drawer locked, so neither leads away from loading;
     * the host activity must implement NavDrawerListener or the cast throws.
     */
    private fun initView() = with(ui) {
        (activity as NavDrawerListener).lockNavDrawer()
        toolbarLayout.back.hide()
        toolbarLayout.supportApp.show()
        toolbarLayout.supportApp.setDelayClickListener { openChat() }
        scanDeviceScreen.cameraScanButton.setDelayClickListener { viewModel.setCameraScanMode() }
        // The complete button and the counter get their click handling from action objects that
        // hold the view model.
        completeButton.setDelayClickListener(CompleteLoaderClickAction(viewModel))
        counterLayout.setDelayClickListener(CounterBoxClickAction(viewModel))
        mgtmRecycler.layoutManager = LinearLayoutManager(requireContext())
        mgtmRecycler.adapter = msAdapter
    }

    private fun initObservers() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }

        viewModel.orderInfo.observe {
            ui.toolbarLayout.toolbarTitle.text = it.taskID
            // Gate "0" shows the courier_loading_pandus text instead of a number; any other gate
            // value is shown as is.
            ui.gateDigit.text =
                if (it.gate == "0") getString(R.string.courier_loading_pandus) else it.gate
            ui.parkNumber.text = it.parkingNumber
            ui.warehouseName.text = it.warehouseName
            ui.warehouseAddress.text = it.warehouseAddress
            // A null box count shows "-", so zero and unknown are told apart.
            ui.volume.text = it.boxes?.toString() ?: "-"
        }

        viewModel.boxDataStateUI.observe {
            // An empty boxID shows the fixed placeholder "000000 0000"; the address row is hidden
            // while the address is empty.
            ui.boxID.text = it.boxID.ifEmpty { "000000 0000" }
            ui.boxAddress.text = it.address
            ui.addressLayout.isVisible = it.address.isNotEmpty()
            ui.totalBoxes.text = it.totalBoxes
            ui.dropDownCount.isVisible = it.isShow
        }

        viewModel.bottomState.observe {
            // Finishing is enabled only in the Enable bottom state; every other state disables it.
            ui.completeButton.isEnabled = it == CourierLoadingScanBottomState.Enable
        }

        viewModel.msBoxes.observe {
            // The empty placeholder is shown exactly when the list is empty.
            ui.mgtmListEmpty.isVisible = it.isEmpty()
            msAdapter.submitList(it)
        }

        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
            }
        }

        // Adding a box plays no sound here; only unknown boxes and unrecognized QR codes play one,
        // each its own.
        viewModel.beepEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CourierLoadingScanBeepState.BoxFirstAdded,
                CourierLoadingScanBeepState.BoxAdded -> Unit
                CourierLoadingScanBeepState.UnknownBox -> viewModel.play(R.raw.unloading_unknown_box)
                CourierLoadingScanBeepState.UnknownQR -> viewModel.play(R.raw.unloading_scan_unknown_qr)
            }
        }

        // Every new state first dismisses the forbidden-box dialog, so that dialog lasts only
        // while ForbiddenTakeBox is the latest state.
        viewModel.fragmentStateUI.observe(viewLifecycleOwner) { state ->
            hideWrongBoxDialog()
            when (state) {
                is CourierLoadingScanBoxState.InitScanner -> {
                    // mgtmList is shown only when state.isMs is true.
                    setRibbon(R.string.courier_loading_init_scanner, R.color.basicNeutral, R.color.labelPrimary)
                    ui.mgtmList.isVisible = state.isMs
                }
                CourierLoadingScanBoxState.ForbiddenTakeWithTimer ->
                    setRibbon(R.string.courier_loading_forbidden_take, R.color.basicRed)
                CourierLoadingScanBoxState.NotRecognizedQrWithTimer ->
                    setRibbon(R.string.courier_loading_not_recognized_qr, R.color.yellow)
                CourierLoadingScanBoxState.StartForbidden ->
                    setRibbon(R.string.error_title, R.color.basicRed)
                CourierLoadingScanBoxState.AlreadyTakenBox ->
                    setRibbon(R.string.courier_loading_already_take, R.color.basicGreen)
                CourierLoadingScanBoxState.ForbiddenTakeBox -> {
                    setRibbon(R.string.courier_loading_forbidden_take, R.color.basicRed)
                    // The box number turns red here and stays red through later states until
                    // LoadInCar sets labelPrimary again.
                    ui.boxID.setTextColor(getColor(R.color.basicRed))
                    showWrongBoxDialog()
                }
                CourierLoadingScanBoxState.LoadInCar -> {
                    setRibbon(R.string.courier_loading_load_in_car, R.color.basicGreen)
                    ui.boxID.setTextColor(getColor(R.color.labelPrimary))
                }
                is CourierLoadingScanBoxState.NotRecognizedQr -> {
                    setRibbon(R.string.courier_loading_not_recognized_qr, R.color.yellow)
                    // A refresh dialog opens only when the state asks for it, and it receives the
                    // state's fn.
                    if (state.needRefreshMsBoxes) showRefreshBoxDlg(state.fn)
                }
            }
        }

        viewModel.timerState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierLoadingScanTimerState.Timer -> {
                    ui.timerLayout.show()
                    // Timer ticks show the timer layout and set progress and digits; only Stopped
                    // hides the layout again.
                    ui.timer.progress = state.timeAnalog.toInt()
                    ui.timeDigit.text = state.timeDigit
                }
                is CourierLoadingScanTimerState.TimeIsOut -> {
                    ui.timer.progress = 0
                    ui.timeDigit.setTextColor(getColor(R.color.basicRed))
                    // At time-out the progress drops to 0 and the digits turn red; cancelReserve
                    // picks the single-button cancel dialog, otherwise the vote dialog opens.
                    if (state.cancelReserve) showCancelDialog(state) else showVoteDialog(state)
                }
                CourierLoadingScanTimerState.AlarmLoadingTime -> showAlarmLoadingTimeDialog()
                CourierLoadingScanTimerState.Stopped -> ui.timerLayout.hide()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts collection after that; ScanModeCollector gets a lambda, so it reads the
            // current binding on each value.
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(ScanModeCollector { ui })
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun initNavigation() {
        // NoFinishDlg and ZeroBoxDlg open the same single-button dialog with different texts.
        // StartDelivery passes its parameters as a Parcelable under COURIER_START_DELIVERY. The
        // NavigateToWarehouse type is matched exactly: "MGTM", "SKBT", "kbt" and "box" each pick
        // one warehouse screen, and any other value, such as "KBT", yields null and no navigation.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            when (it) {
                CourierLoadingScanNavAction.NavigateToConfirmDialog -> showDialogConfirmInfo()
                CourierLoadingScanNavAction.NavigateToNoFinishDlg -> showZeroBoxDialog(
                    getString(R.string.bad_loading_dialog_done_title),
                    getString(R.string.finish_loading_bad_box_alert)
                )
                CourierLoadingScanNavAction.NavigateToZeroBoxDlg -> showZeroBoxDialog(
                    getString(R.string.courier_loading_zero_box_dialog_title),
                    getString(R.string.courier_loading_zero_box_dialog_message)
                )
                CourierLoadingScanNavAction.NavigateToKbtDetails -> showKbtDetails()
                is CourierLoadingScanNavAction.InitBoxItems -> showBoxDetails(it)
                CourierLoadingScanNavAction.NavigateToPostLoadingQr -> navigateSafe(
                    CourierLoadingScanFragmentDirections.actionCourierScannerLoadingScanFragmentToPostLoadingQr()
                )
                is CourierLoadingScanNavAction.NavigateToStartDelivery -> navigateSafe(
                    R.id.action_courierScannerLoadingScanFragment_to_courierStartDeliveryFragment,
                    Bundle().apply { putParcelable(COURIER_START_DELIVERY, it.parameters) }
                )
                is CourierLoadingScanNavAction.NavigateToWarehouse -> when (it.deliveryType) {
                    "MGTM" -> CourierLoadingScanFragmentDirections.actionCourierScannerLoadingScanFragmentToCourierWarehouseMsFragment()
                    "SKBT" -> CourierLoadingScanFragmentDirections.actionCourierScannerLoadingScanFragmentToCourierWarehouseMGTFragment()
                    "kbt" -> CourierLoadingScanFragmentDirections.actionCourierScannerLoadingScanFragmentToCourierWarehouseKbtFragment()
                    "box" -> CourierLoadingScanFragmentDirections.actionCourierScannerLoadingScanFragmentToCourierWarehouseBoxFragment()
                    else -> null
                }?.let { direction -> navigateSafe(direction) }
            }
        }
    }

    /**
     * Text color defaults to backgroundLevel1; only the InitScanner ribbon passes labelPrimary
     * instead.
     */
    private fun setRibbon(textId: Int, backgroundId: Int, textColorId: Int = R.color.backgroundLevel1) {
        ui.ribbonStatus.setText(textId)
        ui.ribbonStatus.setBackgroundColor(getColor(backgroundId))
        ui.ribbonStatus.setTextColor(getColor(textColorId))
    }

    /**
     * requireContext() throws if the fragment is not attached, so this is used only while the view
     * exists.
     */
    private fun getColor(colorId: Int) = ContextCompat.getColor(requireContext(), colorId)

    /**
     * Shows the counter a details sheet reports after boxes were removed from the car.
     */
    fun crazy(counter: NewBoxCounter) {
        ui.totalBoxes.text = counter.count
        // Hides counterLayout, and with it its click action, when isShow is false.
        ui.counterLayout.isVisible = counter.isShow
    }

    private fun showBoxDetails(items: CourierLoadingScanNavAction.InitBoxItems) {
        // Returns early while a sheet with this tag is attached, so a repeated InitBoxItems event
        // opens no second sheet; StartScannerAction is set as the dismiss callback.
        if (childFragmentManager.findFragmentByTag(CourierLoadingDetailsBoxBottomSheetDialog.TAG) != null) return
        val dialog = CourierLoadingDetailsBoxBottomSheetDialog.defaultInstance(items)
        dialog.onDismissCallback = StartScannerAction(this)
        dialog.show(childFragmentManager, CourierLoadingDetailsBoxBottomSheetDialog.TAG)
    }

    private fun showKbtDetails() {
        // Same guard as the box details sheet; this sheet also reports new box counters and camera
        // start requests back through action objects.
        if (childFragmentManager.findFragmentByTag(GoodsCourierLoadingDetailsBottomSheetDialog.TAG) != null) return
        val dialog = GoodsCourierLoadingDetailsBottomSheetDialog.defaultInstance()
        dialog.onNewBoxCounterItem = NewBoxCounterAction(this)
        dialog.onCameraStart = StartScannerOnTrueAction(this)
        dialog.onDismissCallback = StartScannerAction(this)
        dialog.show(childFragmentManager, GoodsCourierLoadingDetailsBottomSheetDialog.TAG)
    }

    private fun showDialogConfirmInfo() {
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_finish_loading,
            getString(R.string.courier_loading_dialog_done_title),
            getString(R.string.courier_order_scanner_dialog_positive_button),
            getString(R.string.courier_order_scanner_dialog_negative_button),
            getString(R.string.courier_loading_dialog_done_message)
        )
        // Not cancelable, so the courier must answer: reject calls onCancelLoadingClick, confirm
        // calls onConfirmLoadingClick(false), and each dismisses the dialog itself.
        dialog.isCancelable = false
        dialog.onRejectButtonListener = {
            viewModel.onCancelLoadingClick()
            dialog.dismiss()
        }
        dialog.onConfirmButtonListener = {
            viewModel.onConfirmLoadingClick(false)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showZeroBoxDialog(title: String, message: String) {
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_loading_problems,
            title,
            getString(R.string.courier_order_scanner_dialog_negative_button),
            message
        )
        // Not cancelable; its only button goes through ZeroBoxDismissAction.
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = ZeroBoxDismissAction(dialog)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showWrongBoxDialog() {
        // Any attached dialog with the shared BaseDefaultDialogBottom.TAG, not only a wrong-box
        // one, suppresses this dialog.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_loading_problems,
            getString(R.string.courier_loading_forbidden_take_dialog_title),
            getString(R.string.confirm_info_dialog_button),
            getString(R.string.courier_loading_forbidden_take_dialog_content)
        )
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = WrongBoxDismissAction(dialog)
        // Stored before showing so hideWrongBoxDialog can dismiss it on the next state.
        wrongBoxDialog = dialog
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun hideWrongBoxDialog() {
        // Dismissed only while still added; the reference is cleared either way.
        wrongBoxDialog?.takeIf { it.isAdded }?.dismiss()
        wrongBoxDialog = null
    }

    private fun showAlarmLoadingTimeDialog() {
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_loading_problems,
            getString(R.string.courier_loading_time_alarm_title),
            getString(R.string.confirm_info_dialog_button),
            getString(R.string.courier_loading_time_alarm_message)
        )
        // Unlike the other dialogs here, isCancelable is left unchanged.
        dialog.onConfirmButtonListener = AlarmLoadingTimeDismissAction(dialog)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showCancelDialog(timeIsOut: CourierLoadingScanTimerState.TimeIsOut) {
        // Returns if any dialog with the shared tag is attached; the time-out state goes to
        // CancelDialogAction together with the dialog and the fragment.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_handshake,
            getString(R.string.courier_orders_timer_dialog_title),
            getString(R.string.cancel_reserve),
            getString(R.string.courier_orders_timer_dialog_message)
        )
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = CancelDialogAction(dialog, this, timeIsOut)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Asks whether there were problems at the warehouse; both answers end the task the way the
     * time-out requires.
     */
    fun showVoteDialog(timeIsOut: CourierLoadingScanTimerState.TimeIsOut) {
        // Uses the checkbox dialog's own tag, so an open BaseDefaultDialogBottom does not block
        // it; the message passed is empty.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottomCheckBox.TAG) != null) return
        val dialog = BaseDefaultDialogBottomCheckBox.defaultInstance(
            R.drawable.ic_loading_problems,
            getString(R.string.courier_loading_any_problems_dialog_title),
            getString(R.string.confirm_button_yes),
            getString(R.string.reject_button_no),
            ""
        )
        dialog.isCancelable = false
        // Both answers receive the same TimeIsOut state, the fragment and the dialog.
        dialog.onRejectButtonListener = VoteDialogAction(timeIsOut, this, dialog)
        dialog.onConfirmButtonListener = VoteConfirmAction(timeIsOut, this, dialog)
        dialog.show(childFragmentManager, BaseDefaultDialogBottomCheckBox.TAG)
    }

    fun showInfoDialog() {
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_handshake,
            getString(R.string.courier_loading_feedback_title),
            getString(R.string.confirm_info_dialog_button),
            getString(R.string.courier_loading_feedback_subtitle)
        )
        // Not cancelable; its button goes through InfoDialogDismissAction.
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = InfoDialogDismissAction(dialog)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showRefreshBoxDlg(fn: suspend () -> Int) {
        // Guarded by its own tag; the dialog receives the state's suspend fn, and its confirm
        // button restarts the scanner before dismissing.
        if (childFragmentManager.findFragmentByTag(RefreshBoxDialog.TAG) != null) return
        val dialog = RefreshBoxDialog.defaultInstance(fn)
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = {
            viewModel.startScanner()
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, RefreshBoxDialog.TAG)
    }

    override fun onDestroyView() {
        // Unregistered here as well as in onPause. Detaching the adapter keeps the fragment-scoped
        // msAdapter from holding the destroyed RecyclerView, and both steps run before
        // super.onDestroyView().
        EventBus.getDefault().unregister(this)
        ui.mgtmRecycler.adapter = null
        super.onDestroyView()
    }
}
