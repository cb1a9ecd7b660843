/*
 * Drives the courier unloading scan screen, which shows the last scanned box, a running count, a
 * list of boxes and a complete button. If the view model reports that scanning is needed, the
 * toolbar, listeners, observers, dialog results and box list are set up before update() is called.
 * Otherwise the root is hidden and only the observers are set up before completeWithoutScan(), so
 * the view model's events can still move the user on. While resumed, scanned codes arrive through
 * EventBus and go to viewModel.scanCode. The view model's LiveData and scan-mode flow then drive
 * the texts, colors, sounds and navigation.
 */
package ru.wb.go.ui.courierunloading

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.preventDoubleClick
import ru.wb.go.databinding.CourierUnloadingFragmentBinding
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.courierunloading.adapter.MsBoxAdapter
import ru.wb.go.ui.courierunloading.state.CourierUnloadingFragmentState
import ru.wb.go.ui.courierunloading.state.CourierUnloadingScanBeepState

/**
 * View binding is inflated by the base class from CourierUnloadingFragmentBinding, and the view
 * model type comes from the generic parameter.
 */
class UnloadMsFragment :
    BaseServiceFragment<UnloadMsViewModel, CourierUnloadingFragmentBinding>(
        CourierUnloadingFragmentBinding::inflate,
    ) {

    /**
     * Request keys for fragment results that initReturnDialogResult listens for; a result only
     * counts if its bundle holds DIALOG_INFO_BACK_KEY.
     */
    companion object {
        const val DIALOG_ERROR_RESULT_TAG = "DIALOG_ERROR_RESULT_TAG"
        const val DIALOG_SCORE_ERROR_RESULT_TAG = "DIALOG_SCORE_ERROR_RESULT_TAG"
    }

    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this fragment and
     * survives its view being recreated.
     */
    override val viewModel: UnloadMsViewModel by viewModel()

    /**
     * Created lazily once per fragment instance, so the same adapter outlives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter: MsBoxAdapter by lazy {
        createAdapter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An enabled callback with an empty body swallows system back presses for as long as the
        // view lifecycle lasts, so this screen is left only through navigation events.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
        // The order matters: observers are registered before update(), so values the update
        // produces are rendered.
        if (viewModel.isScanMsNeeded()) {
            initView()
            initListeners()
            initObserver()
            initReturnDialogResult()
            initRecyclerViewDetails()
            viewModel.update()
        } else {
            // Сканирование не требуется — не показываем экран и завершаем без сканирования.
            ui.root.visibility = View.GONE
            // Observers are still needed without a visible screen so that what
            // completeWithoutScan() causes, such as a navigation event or the progress loader, is
            // acted on; toolbar, listeners and the list are not set up.
            initObserver()
            viewModel.completeWithoutScan()
        }
    }

    private fun initRecyclerViewDetails() {
        ui.recyclerView.adapter = adapter
        ui.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        // The adapter field lives longer than the view, so the RecyclerView is cut off from it
        // here before the view is destroyed.
        ui.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun createAdapter(): MsBoxAdapter {
        return MsBoxAdapter()
    }


    private fun initReturnDialogResult() {

        // DIALOG_ERROR_RESULT_TAG maps to onScoreDialogInfoClick, while
        // DIALOG_SCORE_ERROR_RESULT_TAG below maps to onScoreDialogConfirmClick; a bundle without
        // DIALOG_INFO_BACK_KEY is ignored.
        setFragmentResultListener(DIALOG_ERROR_RESULT_TAG) { _, bundle ->
            if (bundle.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onScoreDialogInfoClick()
            }
        }
        setFragmentResultListener(DIALOG_SCORE_ERROR_RESULT_TAG) { _, b ->
            if (b.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onScoreDialogConfirmClick()
            }
        }
    }

    /**
     * The casts throw ClassCastException if the host activity does not implement
     * NavToolbarListener and NavDrawerListener.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        setupToolbar()

        // Tapping the camera button on the scanner-device screen asks the view model to switch
        // modes, and observeScanMode then swaps the visible panels.
        ui.scanDeviceScreen.cameraScanButton.setDelayClickListener {
            viewModel.setCameraScanMode()
        }
    }

    private fun setupToolbar() {
        val toolbar = ui.toolbarLayout
        // Initial title only; toolbarLabelState overwrites it once it emits.
        toolbar.toolbarTitle.text = getText(R.string.courier_order_scanner_label)
        toolbar.back.hide()
        toolbar.supportApp.show()
        toolbar.supportApp.setDelayClickListener {
            openChat()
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
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
            }
        }

        // NavigateToIntransitForce is matched by equality and NavigateToIntransit by type, but
        // both go to the same in-transit destination.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                CourierUnloadingScanNavAction.NavigateToIntransitForce -> {
                    findNavController().navigate(
                        UnloadMsFragmentDirections
                            .actionCourierUnloadingScanFragmentToCourierIntransitFragment()
                    )
                }

                is CourierUnloadingScanNavAction.NavigateToIntransit -> {
                    findNavController().navigate(
                        UnloadMsFragmentDirections
                            .actionCourierUnloadingScanFragmentToCourierIntransitFragment()
                    )
                }

                is CourierUnloadingScanNavAction.NavigateToCompleteDelivery -> {
                    // Copies the action's totals into the parameters of the complete-delivery
                    // screen; returnCount is filled from returnUnloadedCount.
                    findNavController().navigate(
                        UnloadMsFragmentDirections.actionCourierUnloadingScanFragmentToCourierCompleteDeliveryFragment(
                            CourierCompleteDeliveryParameters(
                                unloadedBoxAmount = action.unloadedBoxAmount,
                                deliveryCost = action.deliveryCost,
                                totalAmount = action.totalAmount,
                                returnAmount = action.returnAmount,
                                returnCount = action.returnUnloadedCount,
                                bonusAmount = action.bonusAmount,
                                taskID = action.taskID,
                            )
                        )
                    )
                }
            }
        }

        // Each beep state selects one raw sound, and the view model plays it through the helpers
        // below.
        viewModel.beepEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                CourierUnloadingScanBeepState.BoxAdded -> beepSuccess()
                CourierUnloadingScanBeepState.UnknownBox -> beepUnknownBox()
                CourierUnloadingScanBeepState.UnknownQR -> beepUnknownQR()
            }
        }

        viewModel.orderState.observe(viewLifecycleOwner) {
            ui.order.text = it
        }

        viewModel.completeButtonEnable.observe(viewLifecycleOwner) {
            ui.completeButton.isEnabled = it
        }
        // Each state writes status, box ID and accepted count, and differs in background:
        // BoxUnload green, Empty purple, ScannerReady gray, UnknownQr yellow. Empty does not set
        // the QR text color, so it keeps whatever color was set before.
        viewModel.fragmentStateUI.observe(viewLifecycleOwner){
            Log.e("scannerAction", "statusLayout : $it")
            when(it){
                is CourierUnloadingFragmentState.BoxUnload -> {
                    it.data.apply {
                        ui.ribbonStatus.text  = status
                        ui.statusLayout.setBackgroundColor(colorGreen())
                        ui.qrCode.text  = boxID
                        ui.qrCode.setTextColor(colorBlack())
                        ui.totalBoxes.text  = accepted
                    }
                }
                is CourierUnloadingFragmentState.Empty -> {
                    it.data.apply {
                        ui.ribbonStatus.text  = status
                        ui.statusLayout.setBackgroundColor(primaryColor())
                        ui.qrCode.text  = boxID
                        ui.totalBoxes.text  = accepted
                    }
                }
                is CourierUnloadingFragmentState.ScannerReady -> {
                    it.data.apply {
                        ui.ribbonStatus.text  = status
                        ui.statusLayout.setBackgroundColor(grayColor())
                        ui.qrCode.text  = boxID
                        ui.qrCode.setTextColor(colorBlack())
                        ui.totalBoxes.text  = accepted
                    }
                }
                is CourierUnloadingFragmentState.UnknownQr -> {
                    it.data.apply {
                        ui.ribbonStatus.text  = status
                        ui.statusLayout.setBackgroundColor(getColor(R.color.yellow))
                        ui.qrCode.text  = boxID
                        ui.qrCode.setTextColor(colorBlack())
                        ui.totalBoxes.text  = accepted
                    }
                }
            }
        }
        observeScanMode()
        // The adapter receives each new list whole through submitList.
        viewModel.allMsBox.observe {
            adapter.submitList(it)
        }

        viewModel.allMsBoxState.observe {
            // The boolean shows or hides recyclerViewMs.
            ui.recyclerViewMs.isVisible = it
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
            val toolbar = ui.toolbarLayout
            toolbar.supportApp.setChatIconColor(isOfflineMode)
        }
    }
    private fun observeScanMode(){
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection when it returns. A mode that is neither CAMERA nor SCANNER leaves
        // both panels as they were.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {mode->
                    if (mode is ScanMode.CAMERA) {
                        ui.scanDeviceScreen.root.visibility = View.GONE
                        ui.scannerFrame.visibility = View.VISIBLE
                    } else if (mode is ScanMode.SCANNER) {
                        ui.scannerFrame.visibility = View.GONE
                        ui.scanDeviceScreen.root.visibility = View.VISIBLE

                    }
                }
        }
    }
    /**
     * These color helpers resolve through requireContext, so they throw if called while the
     * fragment is detached; they are only called from observers bound to the view lifecycle.
     */
    private fun getColor(colorId:Int) : Int{
        return ContextCompat.getColor(requireContext(), colorId)
    }
    private fun primaryColor() : Int{
        return ContextCompat.getColor(requireContext(), R.color.basicPurple)
    }
    private fun grayColor() : Int{
        return ContextCompat.getColor(requireContext(), R.color.backgroundLevel2)
    }
    private fun colorGreen() : Int{
        return ContextCompat.getColor(requireContext(), R.color.basicGreen)
    }
    private fun colorBlack() : Int{
        return ContextCompat.getColor(requireContext(), R.color.labelPrimary)
    }
    private fun initListeners() {
        // preventDoubleClick(false) is applied to the button before the view model is asked to
        // finish unloading.
        ui.completeButton.setOnClickListener {
            it.preventDoubleClick(false)
            viewModel.onCompleteUnloadClick()
        }
    }


    /**
     * The sounds are played by the view model rather than the fragment, which passes only the raw
     * resource ID.
     */
    private fun beepSuccess() {
        viewModel.play(R.raw.qr_box_first_accepted)
    }

    private fun beepUnknownQR() {
        viewModel.play(R.raw.unloading_scan_unknown_qr)
    }

    private fun beepUnknownBox() {
        viewModel.play(R.raw.unloading_unknown_box)
    }

    // region EventBus

    override fun onResume() {
        super.onResume()
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // repeated resumes from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A sticky subscriber gets the last sticky EventScanCode synchronously inside register(),
        // so a scan posted while unsubscribed is handled once here. Clearing afterwards keeps it
        // from being redelivered on the next resume. This clears sticky events of every type
        // app-wide.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so scans reach onEventsScanCode only while the fragment is
        // resumed; a sticky scan posted in between is kept until the next register.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default thread mode, viewModel.scanCode runs on the thread that posted the event,
     * or inside register() for a sticky event.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

    // endregion EventBus

}
