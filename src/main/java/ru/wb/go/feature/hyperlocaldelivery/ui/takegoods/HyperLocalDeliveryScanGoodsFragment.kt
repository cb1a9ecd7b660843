/*
 * Screen for scanning an order's boxes. It renders each emission of the view model's state flow as
 * the order id, the item list, a colored status ribbon and the box counts, plays a sound for each
 * new beep state, and raises an error dialog when loading could not finish. A separate scan-mode
 * flow switches between the camera frame and the hardware-scanner panel, and a navigation flow
 * moves on to the client destination. Scan codes arrive as sticky EventBus events only while the
 * fragment is started, and are passed to viewModel.scanCode. The finish and camera buttons also
 * forward to the view model.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryScanGoodsFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryGoToClient
import ru.wb.go.feature.hyperlocaldelivery.ui.adapter.OrderItemsAdapter
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryScanGoodsBeepState
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryScanGoodsStatusState

class HyperLocalDeliveryScanGoodsFragment :
    BaseStatefulFragment<HyperLocalDeliveryScanGoodsViewModel, HyperLocalDeliveryScanGoodsFragmentBinding>(
        HyperLocalDeliveryScanGoodsFragmentBinding::inflate,
    ) {
    override val viewModel: HyperLocalDeliveryScanGoodsViewModel by viewModel()

    /**
     * Created once per fragment instance and attached again to each new view; onDestroyView
     * detaches it from the old RecyclerView.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Compared with != (equals), so a re-delivered state equal to the previous one, such as after
     * collection restarts on STARTED, does not replay its sound.
     */
    private var lastCollectedState: Any? = null

    private fun createAdapter(): OrderItemsAdapter {
        return OrderItemsAdapter()
    }

    /**
     * Toolbar and listeners are set up before the navigation flow is collected, and every
     * collector uses the view lifecycle, so each is cancelled when the view is destroyed.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initRecyclerViewDetails()
        observeNavigationActions()
    }

    private fun initRecyclerViewDetails() =
        with(requireBinding()) {
            orderItemsRv.adapter = adapter
            orderItemsRv.layoutManager = LinearLayoutManager(requireContext())
            orderItemsRv
        }

    /**
     * Runs before super.onDestroyView while the binding can still be reached; detaching the
     * adapter keeps the discarded RecyclerView from holding it.
     */
    override fun onDestroyView() {
        requireBinding().orderItemsRv.adapter = null
        super.onDestroyView()
    }

    /**
     * Both casts throw ClassCastException if the host activity does not implement these
     * interfaces; the activity toolbar is hidden in favor of the fragment's own.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        setupToolbar()
    }

    private fun setupToolbar() =
        with(requireBinding().toolbar) {
            setNavigationOnClickListener {
                popBackStack()
            }

            // Only the chat item is consumed (returns true); any other item returns false and is
            // left for default handling.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.chat -> {
                        openChat()
                        true
                    }

                    else -> false
                }
            }
        }

    override fun onObserveData() {
        with(requireBinding()) {
            viewModel.baseError.observe(viewLifecycleOwner) { baseError ->
                showErrorDialog(baseError)
            }

            // Wait shows the progress dialog and Complete closes it, so each Wait needs a later
            // Complete to clear the dialog.
            viewModel.waitLoader.observe(viewLifecycleOwner) { loader ->
                when (loader) {
                    WaitLoader.Wait -> {
                        showProgressDialog()
                    }

                    WaitLoader.Complete -> {
                        closeProgressDialog()
                    }
                }
            }

            // Collected only while the view is at least STARTED, and restarted on each return to
            // STARTED. A non-Default beepState plays its sound only for a state not collected before.
            val scanState = viewModel.stateFlow
            viewLifecycleOwner.lifecycleScope.launch {
                scanState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { state ->
                        order.text = state.orderId
                        // The list container is hidden when the order has no items, e.g. an empty
                        // orderItems list hides orderItemsRvLayout.
                        adapter.submitList(state.orderItems)
                        orderItemsRvLayout.isVisible = state.orderItems.isNotEmpty()
                        if (state != lastCollectedState) when (state.beepState) {
                            HyperLocalDeliveryScanGoodsBeepState.BoxAdded -> {
                                beepSuccess()
                            }

                            HyperLocalDeliveryScanGoodsBeepState.UnknownBox -> {
                                beepUnknownBox()
                            }

                            HyperLocalDeliveryScanGoodsBeepState.UnknownQR -> {
                                beepUnknownQR()
                            }

                            HyperLocalDeliveryScanGoodsBeepState.Default -> {}
                        }
                        // Updated on every emission, after the beep check, so only the next
                        // different state can trigger a sound.
                        lastCollectedState = state
                        // Empty uses purple and leaves the qrCode text color as it was; BoxUnload
                        // uses green, UnknownQr yellow and ScannerReady gray, each setting
                        // labelPrimary text.
                        when (val scanStatus = state.scanStatus) {
                            is HyperLocalDeliveryScanGoodsStatusState.Empty -> {
                                ribbonStatus.text = scanStatus.data.status
                                statusLayout.setBackgroundColor(primaryColor())
                                qrCode.text = scanStatus.data.boxID
                                totalBoxes.text = scanStatus.data.accepted
                            }

                            is HyperLocalDeliveryScanGoodsStatusState.BoxUnload -> {
                                ribbonStatus.text = scanStatus.data.status
                                statusLayout.setBackgroundColor(colorGreen())
                                qrCode.text = scanStatus.data.boxID
                                qrCode.setTextColor(colorBlack())
                                totalBoxes.text = scanStatus.data.accepted
                            }

                            is HyperLocalDeliveryScanGoodsStatusState.UnknownQr -> {
                                ribbonStatus.text = scanStatus.data.status
                                statusLayout.setBackgroundColor(getColor(R.color.yellow))
                                qrCode.text = scanStatus.data.boxID
                                qrCode.setTextColor(colorBlack())
                                totalBoxes.text = scanStatus.data.accepted
                            }

                            is HyperLocalDeliveryScanGoodsStatusState.ScannerReady -> {
                                ribbonStatus.text = scanStatus.data.status
                                statusLayout.setBackgroundColor(grayColor())
                                qrCode.text = scanStatus.data.boxID
                                qrCode.setTextColor(colorBlack())
                                totalBoxes.text = scanStatus.data.accepted
                            }

                        }
                        // Checked on every collected emission, so any state with the flag set,
                        // including one collected again after a restart, asks for the dialog.
                        if (state.finishLoadingError) {
                            showCourierFinishLoadingErrorDialog()
                        }
                    }
            }
            // Launched as its own coroutine so scan-mode changes are collected alongside the state
            // flow.
            observeScanMode()
        }
    }

    private fun observeScanMode() =
        with(requireBinding()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // flowWithLifecycle defaults to STARTED here; a mode other than CAMERA or SCANNER
                // leaves both views as they are.
                viewModel.scanModeFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { scanMode ->
                        if (scanMode is ScanMode.CAMERA) {
                            scanDeviceScreen.root.hide()
                            scannerFrame.show()
                        } else if (scanMode is ScanMode.SCANNER) {
                            scannerFrame.hide()
                            scanDeviceScreen.root.show()
                        }
                    }
            }
        }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any navigate mode other than HyperLocalDeliveryGoToClient is ignored; the options
            // pop the back stack up to and including hyperLocalDeliveryTakeGoodsFragment before
            // the client destination is shown.
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { navigateMode ->
                    val navOptions =
                        NavOptions
                            .Builder()
                            .setPopUpTo(
                                R.id.hyperLocalDeliveryTakeGoodsFragment,
                                true,
                            ).build()
                    if (navigateMode is HyperLocalDeliveryGoToClient) {
                        navigateSafe(
                            R.id.hyperLocalDeliveryClientFragment,
                            null,
                            navOptions,
                        )
                    }
                }
        }
    }

    private fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(requireContext(), colorId)
    }

    /**
     * These helpers call requireContext, so they may only be used while the fragment is attached.
     */
    private fun primaryColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicPurple)
    }

    private fun grayColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.backgroundLevel2)
    }

    private fun colorGreen(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicGreen)
    }

    private fun colorBlack(): Int {
        return ContextCompat.getColor(requireContext(), R.color.labelPrimary)
    }

    private fun initListeners() =
        with(requireBinding()) {
            // Finishing and switching to camera mode are decided by the view model; the fragment
            // only reacts to the resulting state and scan-mode flows.
            finishScanBtn.setDelayClickListener {
                viewModel.onCompleteScanClick()
            }
            scanDeviceScreen.cameraScanButton.setDelayClickListener {
                viewModel.setCameraScanMode()
            }
        }

    private fun beepSuccess() {
        // Sounds are played through the view model, chosen by the beep state in the collector.
        viewModel.play(R.raw.qr_box_first_accepted)
    }

    private fun beepUnknownQR() {
        viewModel.play(R.raw.unloading_scan_unknown_qr)
    }

    private fun beepUnknownBox() {
        viewModel.play(R.raw.unloading_unknown_box)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, hence the check. Registering a sticky
        // subscriber delivers the latest sticky EventScanCode at once, so a code posted while
        // stopped is handled here once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clears every sticky event on the default bus, of any type, so the code just delivered is
        // not delivered again on the next start.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Scan events reach this screen only between onStart and onStop.
     */
    override fun onStop() {
        // Once unregistered, posted sticky codes wait on the bus until the next onStart.
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default posting thread mode, scanCode runs on whatever thread posted the event.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

    private fun showCourierFinishLoadingErrorDialog() {
        val dialog =
            BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_error,
                getString(R.string.hyper_local_delivery_take_goods_scan_finish_error_title),
                getString(R.string.confirm_info_dialog_button),
                getString(R.string.hyper_local_delivery_take_goods_scan_finish_error_subtitle),
                false,
            )
        // Not cancelable, so only the confirm button, which just dismisses it, closes the dialog.
        dialog.isCancelable = false
        dialog.setOnConfirmButtonListener {
            dialog.dismiss()
        }
        dialog.showOnce(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
