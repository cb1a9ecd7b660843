/*
 * Runs a scanning screen for goods and turns view-model state into UI. Scans arrive as
 * EventScanCode events on the default EventBus and go straight to the view model's scanCode. The
 * view model answers only through LiveData, which initObserver renders as the status ribbon, QR
 * text, box list, order text, complete button, beeps and navigation. The fragment receives scans
 * only while it is registered with the bus: onStart and onResume register it, and onPause
 * unregisters it. Pressing the complete button calls gotoSell, and navigation to the sell screen
 * happens only when the view model then emits SellClient.
 */
package ru.wb.go.ui.kbt.scansell

import android.util.Log
import android.view.View
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.scanner.CourierScannerFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.GoodsScanSellFragmentBinding
import ru.wb.go.ui.courierunloading.state.CourierUnloadingScanBeepState
import ru.wb.go.ui.kbt.KbtFragmentState

class GoodsScanSellFragment :
    BaseServiceFragment<GoodsScanSellViewModel, GoodsScanSellFragmentBinding>(GoodsScanSellFragmentBinding::inflate) {

    /**
     * Result keys that dialogs use to report back. They are matched by the listeners in
     * initReturnDialogResult.
     */
    companion object {
        const val DIALOG_KS_ERROR_RESULT_TAG = "DIALOG_KS_ERROR_RESULT_TAG"
        const val DIALOG_KS_CONFIRM_SCORE_UNLOADING_RESULT_TAG = "DIALOG_KS_CONFIRM_SCORE_UNLOADING_RESULT_TAG"
        const val DIALOG_KS_SCORE_ERROR_RESULT_TAG = "DIALOG_KS_SCORE_ERROR_RESULT_TAG"
    }

    override val viewModel: GoodsScanSellViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is always enabled, so it takes every system back press while the view
        // exists. It pops only when the toolbar back arrow is visible; otherwise back does
        // nothing. Binding it to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (ui.toolbarLayout.back.visibility == View.VISIBLE) {
                        findNavController().popBackStack()
                    }
                }
            }
        )
        // update() runs last, after click handlers, observers and dialog-result listeners are in
        // place. The state it produces is then rendered at once.
        initView()
        initListeners()
        initObserver()
        initReturnDialogResult()
        initRecyclerViewDetails()
        viewModel.update()
    }

    /**
     * Fixed size is declared for the box list, so changes to the adapter's contents do not trigger
     * a resize of the RecyclerView itself.
     */
    private fun initRecyclerViewDetails() {
        ui.boxDetails.apply {
            layoutManager = LinearLayoutManager(this@GoodsScanSellFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
        }
        initSmoothScrollerAddress()
    }

    private fun initSmoothScrollerAddress() {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    /**
     * Each listener acts only when the result bundle contains "DIALOG_INFO_BACK_KEY". A result
     * without that key is ignored. The error dialog maps to onScoreDialogInfoClick and the
     * score-error dialog maps to onScoreDialogConfirmClick.
     */
    private fun initReturnDialogResult() {
        setFragmentResultListener(DIALOG_KS_ERROR_RESULT_TAG) { _, bundle ->
            when {
                bundle.containsKey("DIALOG_INFO_BACK_KEY") -> viewModel.onScoreDialogInfoClick()
            }
        }

        setFragmentResultListener(DIALOG_KS_SCORE_ERROR_RESULT_TAG) { _, bundle ->
            when {
                bundle.containsKey("DIALOG_INFO_BACK_KEY") -> viewModel.onScoreDialogConfirmClick()
            }
        }
    }

    /**
     * The host activity must implement both NavToolbarListener and NavDrawerListener; otherwise
     * these casts throw ClassCastException. Making the back arrow visible here also enables the
     * back-press callback registered in onViewCreated.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.toolbarLayout.toolbarTitle.text = getText(R.string.courier_order_scanner_label)
        ui.toolbarLayout.back.visibility = View.VISIBLE
        ui.toolbarLayout.supportApp.apply {
            show()
            setDelayClickListener {
                openChat()
            }
        }
    }

    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) { error -> showErrorDialog(error) }
        viewModel.toolbarLabelState.observe(viewLifecycleOwner) {
            ui.toolbarLayout.toolbarTitle.text = it.label
        }
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> Unit
            }
        }

        // Each Init builds a new GoodsRemainBoxAdapter from the emitted boxes, so the whole list
        // is replaced rather than updated in place.
        viewModel.actionsState.observe(viewLifecycleOwner) {
            when (it) {
                is GoodsScanSellActions.Init -> {
                    ui.totalBoxes.text = it.totalCounts
                    ui.boxDetails.adapter = GoodsRemainBoxAdapter(requireContext(), it.boxes)
                }
                GoodsScanSellActions.SellClient -> {
                    findNavController().navigate(
                        GoodsScanSellFragmentDirections.actionKbtScanSellFragmentToKbtSellFragment()
                    )
                }
            }
        }
        // Each beep state maps to one raw sound, which the view model plays.
        viewModel.beepEvent.observe(viewLifecycleOwner) {
            when (it) {
                CourierUnloadingScanBeepState.BoxAdded -> beepSuccess()
                CourierUnloadingScanBeepState.UnknownBox -> beepUnknownBox()
                CourierUnloadingScanBeepState.UnknownQR -> beepUnknownQR()
            }
        }
        viewModel.orderState.observe(viewLifecycleOwner) {
            ui.order.text = it
        }
        viewModel.completeButtonEnable.observe(viewLifecycleOwner) {
            ui.scanSellCompleteButton.isEnabled = it
        }
        // Every handled state sets the ribbon text, background colour and QR text from state.data.
        // The colours are green for BoxAdded, yellow for UnknownQr, gray for ScannerReady, and red
        // for ForbiddenBox and WrongBox. Only BoxAdded touches the complete button: it enables it.
        // The other states leave the button as completeButtonEnable last set it. Any other state
        // changes nothing.
        viewModel.fragmentStateUI.observe(viewLifecycleOwner) { state ->
            Log.e("scannerAction", "statusLayout : $state")
            when (state) {
                is KbtFragmentState.BoxAdded -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.statusLayout.setBackgroundColor(colorGreen())
                    ui.qrCode.text = state.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                    ui.scanSellCompleteButton.isEnabled = true
                }

                is KbtFragmentState.UnknownQr -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.statusLayout.setBackgroundColor(getColor(R.color.yellow))
                    ui.qrCode.text = state.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                is KbtFragmentState.ScannerReady -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.statusLayout.setBackgroundColor(grayColor())
                    ui.qrCode.text = state.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                is KbtFragmentState.ForbiddenBox -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.statusLayout.setBackgroundColor(colorRed())
                    ui.qrCode.text = state.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                is KbtFragmentState.WrongBox -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.statusLayout.setBackgroundColor(colorRed())
                    ui.qrCode.text = state.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                else -> {}
            }
        }
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    /**
     * All colour helpers resolve against requireContext(), so they may only be called while the
     * fragment is attached. Observers bound to viewLifecycleOwner meet this.
     */
    private fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(requireContext(), colorId)
    }

    private fun grayColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.backgroundLevel2)
    }

    private fun colorRed(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicRed)
    }

    private fun colorGreen(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicGreen)
    }

    private fun colorBlack(): Int {
        return ContextCompat.getColor(requireContext(), R.color.labelPrimary)
    }

    /**
     * The complete button does not navigate by itself. The view model decides, and navigation
     * follows only if actionsState emits SellClient.
     */
    private fun initListeners() {
        ui.scanSellCompleteButton.setOnClickListener {
            viewModel.gotoSell()
        }
        ui.toolbarLayout.back.setOnClickListener {
            findNavController().popBackStack()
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

    /**
     * The registration check matters because onResume registers too, and EventBus throws if a
     * subscriber registers twice. After registering, every sticky event on the default bus is
     * removed, not only scan events.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this@GoodsScanSellFragment)) {
            EventBus.getDefault().register(this@GoodsScanSellFragment)
        }
        EventBus.getDefault().removeAllStickyEvents()
        (ui.scannerFrame.getFragment() as CourierScannerFragment).hideSwitchButton()
    }

    /**
     * This branch runs when returning from onPause, which unregistered the fragment. On a fresh
     * start, onStart has already registered it, so the branch is skipped. Sticky events are
     * cleared only when registration actually happens here.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this@GoodsScanSellFragment)) {
            EventBus.getDefault().register(this@GoodsScanSellFragment)
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    override fun onPause() {
        super.onPause()
        // From here on, scans stop reaching the view model until onResume registers the fragment
        // again.
        EventBus.getDefault().unregister(this@GoodsScanSellFragment)
    }

    /**
     * Sticky, so a scan posted while this fragment is unregistered still reaches the view model
     * when it registers again in onStart or onResume.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        // Scan handling is left entirely to the view model. Its outcome returns through the
        // beepEvent, fragmentStateUI, orderState and completeButtonEnable observers.
        viewModel.scanCode(event)
    }
}
