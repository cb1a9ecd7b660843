/*
 * Runs a scan screen where scanned codes arrive as EventBus events, go to
 * KbtShiftsScanSellViewModel, and return as LiveData streams that repaint a status ribbon, a box
 * list, counters and the complete button, and trigger sounds. onViewCreated sets up back handling,
 * the toolbar, click listeners, observers and dialog-result listeners, and only then calls
 * viewModel.update(), so its results reach views that are already bound. The fragment is an
 * EventBus subscriber only between onStart and onStop, so scans reach the view model only while it
 * is started. It leaves for the sell screen when the view model emits SellClient, and for the
 * in-transit screen through navigateToIntransit.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsScanSellFragmentBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.scanner.CourierScannerFragment
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsFragmentState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsUnloadingScanBeepState
import ru.wb.go.core.utils.WaitLoader

/**
 * The view model is resolved through Koin, and the binding is inflated by the base class and
 * reached through ui.
 */
class KbtShiftsScanSellFragment : BaseServiceFragment<KbtShiftsScanSellViewModel, KbtShiftsScanSellFragmentBinding>(KbtShiftsScanSellFragmentBinding::inflate) {

    companion object {
        /**
         * Fragment result keys heard in initReturnDialogResult. A result under the first key leads
         * to onScoreDialogInfoClick, and a result under the second leads to
         * onScoreDialogConfirmClick.
         */
        const val DIALOG_KS_ERROR_RESULT_TAG = "DIALOG_KS_ERROR_RESULT_TAG"
        const val DIALOG_KS_SCORE_ERROR_RESULT_TAG = "DIALOG_KS_SCORE_ERROR_RESULT_TAG"
    }

    override val viewModel: KbtShiftsScanSellViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled, so it always consumes the back press. It navigates only while
        // the toolbar back button is visible, and initView hides that button, so in that state a
        // back press does nothing. Binding to viewLifecycleOwner removes the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (ui.toolbarLayout.back.isVisible) {
                    navigateToIntransit()
                }
            }
        })

        initView()
        initListeners()
        initObserver()
        initReturnDialogResult()
        initRecyclerViewDetails()

        // Called last, so every observer and result listener is registered before the view model
        // starts producing state.
        viewModel.update()
    }

    private fun initRecyclerViewDetails() {
        ui.boxDetails.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Declares that adapter content changes do not resize the list, so RecyclerView can skip
        // relayout of its own bounds.
        ui.boxDetails.setHasFixedSize(true)
        initSmoothScrollerAddress()
    }

    private fun initSmoothScrollerAddress() {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    private fun initReturnDialogResult() {
        // Only the presence of the key is checked, not its value, so any bundle carrying the key
        // triggers the view model call.
        setFragmentResultListener(DIALOG_KS_ERROR_RESULT_TAG) { _, result ->
            if (result.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onScoreDialogInfoClick()
            }
        }

        setFragmentResultListener(DIALOG_KS_SCORE_ERROR_RESULT_TAG) { _, result ->
            if (result.containsKey("DIALOG_INFO_BACK_KEY")) {
                viewModel.onScoreDialogConfirmClick()
            }
        }
    }

    /**
     * The activity casts throw ClassCastException if the host activity does not implement
     * NavToolbarListener and NavDrawerListener.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        ui.toolbarLayout.toolbarTitle.text = getText(R.string.courier_order_scanner_label)
        ui.toolbarLayout.back.hide()
        ui.toolbarLayout.supportApp.show()
        ui.toolbarLayout.supportApp.setDelayClickListener {
            openChat()
        }
    }

    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
        viewModel.toolbarLabelState.observe(viewLifecycleOwner) {
            ui.toolbarLayout.toolbarTitle.text = it.label
        }
        // Only Wait and Complete change the progress dialog. Any other WaitLoader value leaves it
        // as it is.
        viewModel.waitLoader.observe(viewLifecycleOwner) { isWait ->
            when (isWait) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }
        viewModel.actionsState.observe(viewLifecycleOwner) { actions ->
            when (actions) {
                is KbtShiftsScanSellActions.Init -> {
                    ui.totalBoxes.text = actions.totalCounts
                    // Each Init builds a new adapter from the given boxes instead of updating the
                    // existing one, so the list is fully replaced.
                    ui.boxDetails.adapter = KbtShiftsRemainBoxAdapter(requireContext(), actions.boxes)
                }
                KbtShiftsScanSellActions.SellClient -> {
                    findNavController().navigate(R.id.action_kbtShiftsScanSellFragment_to_kbtShiftsSellFragment)
                }
            }
        }

        // Each beep state maps to one raw sound resource, which is played through the view model
        // rather than by the fragment.
        viewModel.beepEvent.observe(viewLifecycleOwner) { actions ->
            when (actions) {
                KbtShiftsUnloadingScanBeepState.BoxAdded -> beepSuccess()
                KbtShiftsUnloadingScanBeepState.UnknownBox -> beepUnknownBox()
                KbtShiftsUnloadingScanBeepState.UnknownQR -> beepUnknownQR()
            }
        }

        viewModel.orderState.observe(viewLifecycleOwner) {
            ui.order.text = it
        }

        // This stream and the BoxAdded branch below both write isEnabled, and the later write
        // wins.
        viewModel.completeButtonEnable.observe(viewLifecycleOwner) {
            ui.scanSellCompleteButton.isEnabled = it
        }

        // Every handled state writes the status text and the QR text and colours the ribbon: green
        // for BoxAdded, red for ForbiddenBox and WrongBox, grey for ScannerReady and yellow for
        // UnknownQr. Only BoxAdded also enables the complete button. States not listed fall to
        // else and leave the screen unchanged.
        viewModel.fragmentStateUI.observe(viewLifecycleOwner) {
            Log.e("scannerAction", "statusLayout : " + it)
            when (it) {
                is KbtShiftsFragmentState.BoxAdded -> {

                    ui.ribbonStatus.text = it.data.status
                    ui.statusLayout.setBackgroundColor(colorGreen())
                    ui.qrCode.text = it.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                    ui.scanSellCompleteButton.isEnabled = true
                }
                is KbtShiftsFragmentState.ForbiddenBox -> {
                    ui.ribbonStatus.text = it.data.status
                    ui.statusLayout.setBackgroundColor(colorRed())
                    ui.qrCode.text = it.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }
                is KbtShiftsFragmentState.ScannerReady -> {
                    ui.ribbonStatus.text = it.data.status
                    ui.statusLayout.setBackgroundColor(grayColor())
                    ui.qrCode.text = it.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                is KbtShiftsFragmentState.UnknownQr -> {
                    ui.ribbonStatus.text = it.data.status
                    ui.statusLayout.setBackgroundColor(getColor(R.color.yellow))
                    ui.qrCode.text = it.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }

                is KbtShiftsFragmentState.WrongBox -> {
                    ui.ribbonStatus.text = it.data.status
                    ui.statusLayout.setBackgroundColor(colorRed())
                    ui.qrCode.text = it.data.qrCode
                    ui.qrCode.setTextColor(colorBlack())
                }
                else -> Unit
            }

        }

        // The chat icon colour follows the offline flag emitted by the view model.
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
        }
    }

    /**
     * Public so the back callback and the toolbar back listener share one navigation path to the
     * in-transit screen.
     */
    fun navigateToIntransit() {
        navigateSafe(KbtShiftsScanSellFragmentDirections.actionKbtShiftsScanSellFragmentToKbtShiftsIntransitFragment())
    }

    private fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(requireContext(), colorId)
    }

    private fun grayColor() = ContextCompat.getColor(requireContext(), R.color.backgroundLevel2)
    private fun colorRed()= ContextCompat.getColor(requireContext(), R.color.basicRed)
    private fun colorGreen() =ContextCompat.getColor(requireContext(), R.color.basicGreen)
    private fun colorBlack() =ContextCompat.getColor(requireContext(), R.color.labelPrimary)

    private fun initListeners() {
        // The complete button asks the view model to continue. The view model answers through
        // actionsState with SellClient, which performs the navigation.
        ui.scanSellCompleteButton.setDelayClickListener(viewModel::gotoSell)
        ui.toolbarLayout.back.setDelayClickListener(::navigateToIntransit)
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

    override fun onStart() {
        super.onStart()
        // Guarded because registering an already registered subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs after register, so a sticky scan pending at that moment is delivered first and then
        // cleared, and it is not delivered again on a later onStart.
        EventBus.getDefault().removeAllStickyEvents()
        // Reaches the scanner child fragment hosted in scannerFrame and hides its switch button on
        // every start.
        ui.scannerFrame.getFragment<CourierScannerFragment>().hideSwitchButton()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // This subscriber is unregistered in onStop and registered again in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * As a sticky subscriber it receives the latest sticky EventScanCode on registration as well
     * as new posts, and each one is passed unchanged to the view model.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

}
