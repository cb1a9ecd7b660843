/*
 * Runs the box-loading scan screen of a shift. Scan codes arrive on the EventBus and are passed to
 * the view model only while the fragment is started. The view model's LiveData and flows are then
 * turned into toolbar, ribbon, list, sound, dialog and navigation updates. The fragment's own
 * state is small: the enableScan flag gates scans, and some child dialogs are looked up by tag
 * before they are shown. Setup in onViewCreated runs after super so that ui is bound.
 * onDestroyView stops the view model's job and detaches the adapter before the view is released.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsLoadingFragmentBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsDestination
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanBeepState
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanBoxState
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanNavAction
import ru.wb.go.feature.kbtshifts.ui.model.RefreshLoadingAction

/**
 * The view model is resolved by Koin and the binding is inflated by the base class. Every view
 * access goes through ui, so it is valid only between view creation and onDestroyView.
 */
class KbtShiftsLoadingFragment :
    BaseServiceFragment<KbtShiftsLoadingViewModel, KbtShiftsLoadingFragmentBinding>(
        KbtShiftsLoadingFragmentBinding::inflate
    ) {

    /**
     * Maps a delivery type string to a warehouse destination when NavigateToWarehouse is handled.
     */
    private val otherNavigationModule: KBTShiftsNavCommandProvider by inject()

    override val viewModel: KbtShiftsLoadingViewModel by viewModel()

    /**
     * Lazy and held by the fragment, so the same adapter instance is reattached each time the view
     * is recreated. onDestroyView clears it from the RecyclerView so the old view is not kept.
     */
    private val adapter: FreeBoxesAdapter by lazy {
        FreeBoxesAdapter()
    }
    /**
     * True only between onStart and onStop. Scan events outside that window are dropped instead of
     * reaching the view model.
     */
    private var enableScan = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner and is always enabled, so system back is
        // consumed even while the toolbar back button is hidden. In that case a back press does
        // nothing.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (ui.toolbarLayout.back.isVisible) closeLoading()
                }
            })

        // initView hides the back button and attaches the adapter before any observer is added, so
        // the first emissions find the views already prepared.
        initView()
        initListeners()
        initNavigationObserver()
        initObserver()
        initDialogResult()

    }

    override fun onStart() {
        super.onStart()
        enableScan = true
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // With enableScan already true, register delivers any held sticky EventScanCode to the
        // subscriber straight away. All sticky events, of every type, are then cleared so they are
        // not delivered again on a later start.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onStop() {
        super.onStop()
        // The flag is cleared before unregistering, so an event that is still being delivered
        // after the stop is ignored.
        enableScan = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last posted scan code is replayed on registration.
     * It runs on the posting thread, since no thread mode is given.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        if (enableScan) {
            viewModel.scanCode(event)
        }
    }

    private fun initDialogResult() {
        // Only the presence of the back key is checked and its value is ignored. Any result with
        // that key restarts the scanner.
        setFragmentResultListener("DIALOG_INFO_RESULT_TAG") { _, bundle ->
            if (bundle.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.startScanner()
            }
        }
    }

    private fun initView() = with(ui) {
        (activity as NavDrawerListener).lockNavDrawer()
        // The back button starts hidden and becomes visible only when stateFlow emits BackBtnState
        // with visible set.
        toolbarLayout.back.hide()
        toolbarLayout.supportApp.show()
        toolbarLayout.supportApp.setDelayClickListener {
            openChat()
        }
        toolbarLayout.back.setDelayClickListener {
            // Back clicks and system back share the same isVisible guard before closeLoading runs.
            if (ui.toolbarLayout.back.isVisible) closeLoading()
        }
        scanDeviceScreen.cameraScanButton.setDelayClickListener {
            viewModel.setCameraScanMode()
        }

        boxRecycler.adapter = adapter
        boxRecycler.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun closeLoading() {
        // The tag lookup stops repeated back presses from stacking several close dialogs.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottomCheckBox.TAG) == null) {

            val dialogClose = BaseDefaultDialogBottomCheckBox.defaultInstance(
                icon = R.drawable.ic_loading_problems,
                title = getString(R.string.ksl_cancel),
                confirmButton = getString(R.string.yes),
                rejectButton = getString(R.string.reject_button_no),
                content = getString(R.string.ksl_cancel_title)
            )
            // Not cancelable, so the dialog can only be closed with its two buttons.
            dialogClose.isCancelable = false

            dialogClose.onRejectButtonListener = { dialogClose.dismiss() }
            // The checkbox value clientStatus is ignored. The screen pops only when stateFlow
            // later emits CloseLoading.
            dialogClose.onConfirmButtonListener = { clientStatus ->
                viewModel.onCloseLoading()
                dialogClose.dismiss()
            }
            dialogClose.show(
                childFragmentManager,
                BaseDefaultDialogBottomCheckBox.TAG
            )

        }
    }


    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        val lifecycleOwner = viewLifecycleOwner
        // Collection is cancelled below STARTED and restarted when the view returns to STARTED, so
        // state is not applied to a stopped view.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state.screenState) {
                        is KbtShiftsLoadingStates.BackBtnState -> ui.toolbarLayout.back.isVisible =
                            state.screenState.visible

                        is KbtShiftsLoadingStates.CloseLoading -> findNavController().popBackStack()
                    }
                }
        }

        // The Loading and Success actions switch the pull-to-refresh spinner, including the one
        // started by the swipe set up in initListeners.
        viewModel.refreshLoading.observe {
            when (it) {
                is RefreshLoadingAction.Loading -> ui.recyclerRefresh.isRefreshing = true
                is RefreshLoadingAction.Success -> ui.recyclerRefresh.isRefreshing = false
            }
        }

        viewModel.freeBoxes.observe {
            adapter.submitList(it)
            // A scroll to the top is requested after each new list is submitted.
            ui.boxRecycler.smoothScrollToPosition(0)
        }

        viewModel.loadingOffice.observe {
            // A null office clears the toolbar title instead of keeping the previous address.
            ui.toolbarLayout.toolbarTitle.text = it?.address ?: ""
        }

        viewModel.beepEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CourierLoadingScanBeepState.BoxFirstAdded -> return@observe
                CourierLoadingScanBeepState.BoxAdded -> return@observe
                CourierLoadingScanBeepState.UnknownBox -> beepWrongBox()
                CourierLoadingScanBeepState.UnknownQR -> beepUnknownQr()
            }
        }


        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
            }
        }

        viewModel.boxDataStateUI.observe(viewLifecycleOwner) {
            // An empty box ID shows a fixed placeholder pattern, so the field never collapses to
            // blank.
            ui.boxID.text = it.boxID.ifEmpty { "000000 0000" }
            ui.totalBoxes.text = it.totalBoxes
        }

        viewModel.completeButtonState.observe(viewLifecycleOwner) {
            ui.completeButton.isEnabled = it
        }

        viewModel.fragmentStateUI.observe(viewLifecycleOwner) {
            // Every state first dismisses whatever dialog holds BaseDefaultDialogBottom.TAG, so a
            // wrong-box dialog lasts only until the next state. The confirm and zero-box dialogs
            // share that tag and are dismissed the same way.
            hideWrongBoxDialog()
            when (it) {
                is CourierLoadingScanBoxState.InitScanner -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_init_scanner)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicNeutral))
                    ui.ribbonStatus.setTextColor(getColor(R.color.labelPrimary))
                }

                CourierLoadingScanBoxState.ForbiddenTakeWithTimer -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_forbidden_take)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicRed))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                }

                CourierLoadingScanBoxState.NotRecognizedQrWithTimer -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_not_recognized_qr)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.yellow))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                }

                CourierLoadingScanBoxState.StartForbidden -> {
                    // Unlike the other states, this one uses the generic error title string as its
                    // ribbon text.
                    ui.ribbonStatus.text = getString(R.string.error_title)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicRed))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                }

                CourierLoadingScanBoxState.AlreadyTakenBox -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_already_take)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicGreen))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                }

                CourierLoadingScanBoxState.ForbiddenTakeBox -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_forbidden_take)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicRed))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                    // The box ID turns red here and is reset only by LoadInCar. The other states
                    // leave its colour as it was.
                    ui.boxID.setTextColor(getColor(R.color.basicRed))
                    showWrongBoxDialog()
                }

                is CourierLoadingScanBoxState.LoadInCar -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_load_in_car)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.basicGreen))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                    ui.boxID.setTextColor(getColor(R.color.labelPrimary))
                }

                is CourierLoadingScanBoxState.NotRecognizedQr -> {
                    ui.ribbonStatus.setText(R.string.courier_loading_not_recognized_qr)
                    ui.ribbonStatus.setBackgroundColor(getColor(R.color.yellow))
                    ui.ribbonStatus.setTextColor(getColor(R.color.backgroundLevel1))
                    // The refresh dialog opens only when the state asks for it, and fn is passed
                    // to it unchanged.
                    if (it.needRefreshMsBoxes) showRefreshBoxDlg(it.fn)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.scanModeFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
        }
        // The scan mode decides which scanning panel is visible.
        observeScanMode()

        viewModel.offlineMode.observe(viewLifecycleOwner) {
            // The chat icon colour follows the offline flag.
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun initNavigationObserver() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CourierLoadingScanNavAction.NavigateToConfirmDialog -> {
                    val title = getString(R.string.courier_loading_dialog_done_title)
                    val message = getString(R.string.courier_loading_dialog_done_message)
                    val positiveButtonName =
                        getString(R.string.courier_order_scanner_dialog_positive_button)
                    val negativeButtonName =
                        getString(R.string.courier_order_scanner_dialog_negative_button)
                    // The dialog's buttons call back into the view model. Only confirm passes
                    // false to onConfirmLoadingClick.
                    showDialogConfirmInfo(title, message, positiveButtonName, negativeButtonName)
                }

                is CourierLoadingScanNavAction.NavigateToNoFinishDlg -> {
                    val title = getString(R.string.bad_loading_dialog_done_title)
                    val message = getString(R.string.finish_loading_bad_box_alert)
                    val negativeButtonName =
                        getString(R.string.courier_order_scanner_dialog_negative_button)
                    showZeroBoxDialog(title, message, negativeButtonName)
                }

                is CourierLoadingScanNavAction.NavigateToWarehouse -> {
                    // Matching is exact and case-sensitive. For example, "kbt" yields
                    // GoToWarehouseKBT, while "KBT" falls to else, becomes null and causes no
                    // navigation.
                    val navigate = when (it.deliveryType) {
                        "MGTM" -> otherNavigationModule(KBTShiftsDestination.GoToWarehouseMS)
                        "box" -> otherNavigationModule(KBTShiftsDestination.GoToWarehouseBox)
                        "kbt" -> otherNavigationModule(KBTShiftsDestination.GoToWarehouseKBT)
                        "SKBT" -> otherNavigationModule(KBTShiftsDestination.GoToWarehouseMGT)
                        else -> null
                    }

                    if (navigate != null) {
                        navigateSafe(navigate)
                    }
                }

                is CourierLoadingScanNavAction.NavigateToStartDelivery -> {
                    // Moves directly to the in-transit screen through the generated Safe Args
                    // direction.
                    navigateSafe(KbtShiftsLoadingFragmentDirections.actionKbtShiftsLoadingFragmentToKbtShiftsIntransitFragment())
                }

                else -> Unit
            }
        }
    }

    private fun observeScanMode() {
        // flowWithLifecycle defaults to STARTED, so this collector pauses whenever the view is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { mode ->
                    when (mode) {
                        is ScanMode.CAMERA -> {
                            // The two branches swap the camera frame and the device-scanner panel,
                            // so exactly one of them is visible after each mode.
                            ui.scanDeviceScreen.root.isVisible = false
                            ui.scannerFrame.isVisible = true
                        }

                        is ScanMode.SCANNER -> {
                            ui.scannerFrame.isVisible = false
                            ui.scanDeviceScreen.root.isVisible = true
                        }
                    }
                }
        }
    }

    private fun showWrongBoxDialog() {
        if (parentFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = getText(R.string.courier_loading_forbidden_take_dialog_title) as String
            val message = getString(R.string.courier_loading_forbidden_take_dialog_content)
            val positiveButtonName = getText(R.string.confirm_info_dialog_button) as String
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_loading_problems,
                title,
                positiveButtonName,
                message
            )
            // The single button only dismisses the dialog and does not notify the view model.
            dialog.isCancelable = false

            dialog.onConfirmButtonListener = { dialog.dismiss() }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun hideWrongBoxDialog() {
        // The safe cast yields null when no fragment holds the tag or it is of another type, and
        // then nothing is dismissed.
        val dlg =
            childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) as? BaseDefaultDialogBottom
        dlg?.dismiss()
    }

    private fun initListeners() = with(ui) {
        // The complete button only reports the click. The confirm or no-finish dialog comes back
        // later through navigationEvent.
        completeButton.setDelayClickListener(viewModel::onCompleteLoaderClicked)
        recyclerRefresh.setOnRefreshListener {
            // Pulling to refresh asks the view model to reload the free boxes. The spinner is
            // stopped only by RefreshLoadingAction.Success.
            viewModel.updateFreeBoxes()
        }
    }

    /**
     * requireContext throws if the fragment is detached, so this may only be called while the view
     * exists.
     */
    private fun getColor(colorId: Int) = ContextCompat.getColor(requireContext(), colorId)

    private fun showDialogConfirmInfo(
        title: String,
        message: String,
        positiveButtonName: String,
        negativeButtonName: String
    ) {
        // No tag check is made here, so each NavigateToConfirmDialog event shows a new dialog.
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_finish_loading,
            title,
            positiveButtonName,
            negativeButtonName,
            message
        )
        dialog.isCancelable = false
        // Both buttons report to the view model before dismissing, so the choice is recorded even
        // though the dialog then closes.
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

    private fun showZeroBoxDialog(
        title: String,
        message: String,
        btnName: String,
    ) {
        // A single-button notice that only closes itself and leaves the loading state as it was.
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_loading_problems,
            title,
            btnName,
            message
        )
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = { dialog.dismiss() }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * The tag check keeps the refresh dialog from opening twice when NotRecognizedQr repeats. The
     * suspend fn is handed over for the dialog to call.
     */
    private fun showRefreshBoxDlg(fn: suspend () -> Int) {
        if (childFragmentManager.findFragmentByTag(RefreshBoxDialog.TAG) == null) {
            val dialog = RefreshBoxDialog.defaultInstance(fn)
            dialog.isCancelable = false
            // Confirming restarts the scanner before the dialog closes.
            dialog.onConfirmButtonListener = {
                viewModel.startScanner()
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, RefreshBoxDialog.TAG)
        }
    }

    override fun onDestroyView() {
        // This can run after onStop has already unregistered. EventBus only logs a warning for an
        // unknown subscriber, so calling it again is harmless.
        EventBus.getDefault().unregister(this)
        // Stops the view model job before the view goes away, so that job no longer runs for a
        // destroyed screen.
        viewModel.stopRequestEvery3MinutesJob()
        // Detaching the lazily held adapter lets the old RecyclerView be collected while the
        // fragment lives on.
        ui.boxRecycler.adapter = null
        // super runs last so that ui is still accessible in the steps above.
        super.onDestroyView()
    }

    private fun beepWrongBox() {
        // Sounds are played through the view model by raw resource id. The fragment only chooses
        // which clip to play.
        viewModel.play(R.raw.unloading_unknown_box)
    }

    private fun beepUnknownQr() {
        viewModel.play(R.raw.unloading_scan_unknown_qr)
    }

}
