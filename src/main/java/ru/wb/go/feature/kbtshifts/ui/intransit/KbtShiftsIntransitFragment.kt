/*
 * Drives the in-transit screen of a KBT shift. It binds view-model LiveData and flows to the
 * layout, progress and error dialogs, and navigation, and sends button clicks back to the view
 * model. onViewCreated sets up views, observers and listeners before it calls viewModel.update, so
 * the first states it emits reach observers that are already attached. Navigation states become
 * Navigation-component directions or an external geo intent. The countdown state switches the
 * client card button between a cancel-route confirmation and the client-down action.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsClientFollowLayoutBinding
import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.CallClientStatusFragment
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.CallRefundClientStatusFragment
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.show5secDialog
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.callWhContact
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsDirectionState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavState
import ru.wb.go.feature.kbtshifts.ui.prejob.KSPhoneAdapter

class KbtShiftsIntransitFragment : BaseServiceFragment<KbtShiftsIntransitViewModel, KbtShiftsIntransitFragmentBinding>(KbtShiftsIntransitFragmentBinding::inflate) {

    public override val viewModel: KbtShiftsIntransitViewModel by viewModel()

    /**
     * Holds the call intent that waits for the permission answer. Whoever launches
     * requestPermission must set it first; if they don't, a grant starts nothing.
     */
    internal var pendingCallIntent: Intent? = null

    val requestPermission: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        val callIntent = pendingCallIntent
        // The intent is cleared before the result is checked. A denial therefore leaves no stale
        // intent for a later grant to start.
        pendingCallIntent = null
        if (isGranted && callIntent != null) {
            startActivity(callIntent)
        }
    }
    /**
     * These fields reference dialogs the screen can show and are null when none is held. They are
     * internal so that code in the same module, outside this class, can reach them through the
     * fragment.
     */
    internal var baseDefaultDialogBottom: BaseDefaultDialogBottom? = null
    internal var baseDefaultDialogBottomCheckBox: BaseDefaultDialogBottomCheckBox? = null
    internal var callClientDialog: CallClientDialog? = null
    internal var callClientStatusFragment: CallClientStatusFragment? = null
    internal var callRefundClientStatusFragment: CallRefundClientStatusFragment? = null

    /** Управление view: */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views exist before observers touch them, and observers are registered before update can
        // emit. The back handler is added last.
        initView()
        initObservers()
        initListeners()
        viewModel.update(requireActivity())
        initBackPressListener()
    }

    //обработчик кнопки назад в navbar
    private fun initBackPressListener() {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. It is created enabled, so back always shows the exit dialog instead of
        // popping the fragment. If the host activity doesn't implement DialogListener, the cast
        // throws.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as DialogListener).showExitDialog()
                }
            },
        )
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        // The warehouse phones are shown as a horizontal list. setHasFixedSize tells RecyclerView
        // that adapter changes don't resize the list itself.
        ui.warehouseInfoCard.contactsInfoLayer.phones.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        ui.warehouseInfoCard.contactsInfoLayer.phones.setHasFixedSize(true)
    }

    /**
     * The menu button is visible only while the fragment is started. onStop hides it again before
     * calling super.
     */
    override fun onStart() {
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    override fun onStop() {
        (activity as NavDrawerListener).hideMenuButton()
        super.onStop()
    }

    private fun initObservers() {
        viewModel._baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.toolbarLabelState.observe(viewLifecycleOwner) { state ->
            ui.currentOrderId.text = state.label
        }
        observeKbtState()
        observeMapTimer()
        observeNavigateState()
        observeDialogState()

        // A null loader value changes nothing, so an open progress dialog stays until Complete
        // arrives.
        viewModel.waitLoader.observe(viewLifecycleOwner) { type ->
            when(type) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                null -> Unit
            }
        }
        // Offline selects clock_3d and online selects ic_clock_3d_green. The drawable is set as
        // the start compound icon of the map timer.
        viewModel.isOfflineMode.observe(viewLifecycleOwner) { isOffline ->
            val icon = AppCompatResources.getDrawable(
                requireContext(),
                if (isOffline) R.drawable.clock_3d else R.drawable.ic_clock_3d_green
            )

            ui.mapTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }

        // Each pair is (millisUntilFinished, formatted text). Every emission makes the transit
        // group visible, then refreshes the countdown view with both values.
        viewModel.timerCountState.observe { pair ->
            val millisUntilFinished = pair.first
            val timerText = pair.second

            ui.clientFollowCardLayout
                .apply { transitGroupView.show() }
                .also { binding ->
                    handleCountDownTimerView(binding, millisUntilFinished, timerText)
                }
        }

        // The support button's chat icon colour follows the offline flag from a separate
        // offlineMode stream.
        viewModel.offlineMode.observe(viewLifecycleOwner) {isOffline ->
            ui.supportButton.setChatIconColor(isOffline)
        }
    }

    private fun observeNavigateState() {
        viewModel.navigationState.observe { state ->
            when(state) {
                is KbtShiftsNavState.Navigator -> {
                    // For example, latitude 55.75 and longitude 37.61 give "geo:55.75,37.61".
                    // runCatching swallows the failure when no app can handle the intent.
                    val gmmIntentUri = Uri.parse("geo:${state.latitude},${state.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    runCatching { startActivity(mapIntent) }
                }
                is KbtShiftsNavState.SellClient -> {
                    navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsScanSellFragment())
                }
                is KbtShiftsNavState.Finish -> {
                    navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsFinishSellFragment())
                }
                is KbtShiftsNavState.ClientRefundStatus -> {
                    // This navigates only when no CallClientStatusFragment is attached under its
                    // tag in childFragmentManager.
                    if(childFragmentManager.findFragmentByTag(CallClientStatusFragment.TAG) == null) {
                        navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsClientRefundStatusFragment(state.refundId))
                    }
                }
                is KbtShiftsNavState.ClientMultipleChoiceRefund -> {
                    navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsClientRefundChoiceFragment(state.userId))
                }
                is KbtShiftsNavState.KbtDeliveryReturnToWh -> {
                    // officeID is converted to Long to fit the direction's argument type.
                    navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsReturnGoodsFragment(state.officeID.toLong()))
                }
                is KbtShiftsNavState.GoToLoading -> {
                    navigateSafe(KbtShiftsIntransitFragmentDirections.actionKbtShiftsIntransitFragmentToKbtShiftsLoadingFragment())
                }
                // These two states are deliberately ignored on this screen.
                null, KbtShiftsNavState.KbtDeliveryReturnToDelivery -> Unit
            }
        }
    }

    private fun handleCountDownTimerView(
        binding: KbtShiftsClientFollowLayoutBinding,
        millisUntilFinished: Long,
        formattedString: String
    ) {
        with(binding.countDownTimerView) {
            // Only exactly 0 counts as finished, and the button then reports the client down. Any
            // other value, including a negative one, shows the formatted text, and a click asks
            // for confirmation through a five-second dialog before cancelRoute runs.
            if (millisUntilFinished == 0L) {
                setCompletedTimer()
                setDelayClickListener { viewModel.clientDown() }
            } else {
                initTimer(formattedString)
                setDelayClickListener {
                    this@KbtShiftsIntransitFragment.show5secDialog(
                        viewModel::cancelRoute,
                        getString(R.string.courier_billing_kbt_transfer_to_client_cancel_route_dialog_title)
                    )
                }
            }
        }
    }

    private fun observeMapTimer() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED. It
            // cancels collection on stop and restarts it on the next start.
            viewModel.mapTimer.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(mapTimerCollector(this@KbtShiftsIntransitFragment))
        }
    }

    private fun observeKbtState() {
        // The handler receives the binding and the fragment, so it can update views and call back
        // into this screen.
        viewModel.kbtState.observe(viewLifecycleOwner, kbtStateHandler(ui, this))
    }

    private fun observeDialogState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This collects in the same way as the map timer, so dialog states emitted while the
            // view is stopped are handled by the collector restarted on the next start.
            viewModel.dialogState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(dialogStateCollector(this@KbtShiftsIntransitFragment))
        }
    }

    //обработчики кнопок, методы для компонентов:
    internal fun callWhContactItem() =
        object : KSPhoneAdapter.ItemListener {
            override fun clickItem(phone: String) {
                // A tapped phone number is handed to callWhContact together with this fragment as
                // its host.
                callWhContact(this@KbtShiftsIntransitFragment, phone)
            }
        }

    private fun initListeners() {
        // Every button uses setDelayClickListener rather than a plain listener. Call and status
        // clicks pass false to the view model.
        ui.clientFollowCardLayout.makeRouteButton.setDelayClickListener(makeRouteAction(viewModel))
        ui.clientFollowCardLayout.closeBtn.setDelayClickListener(closeAction(viewModel))
        ui.clientFollowCardLayout.callBtn.setDelayClickListener { viewModel.callButton(false) }
        ui.clientFollowCardLayout.selectStatusBtn.setDelayClickListener { viewModel.callStatusButton(false) }
        ui.warehouseInfoCard.whCardClose.setDelayClickListener(warehouseCardCloseAction(viewModel))
        ui.completeOrderButton.setDelayClickListener { viewModel.finishDelivery(requireActivity()) }
        // The dialog text is built from the currently selected warehouse name, read at click time.
        ui.warehouseInfoCard.goToNextReserve.setDelayClickListener { showDialogReserveNextWarehouse(viewModel.getSelectedWh()) }
        ui.warehouseInfoCard.goToUnload.setDelayClickListener { viewModel.unloadEverythingBoxes(KbtShiftsDirectionState.GoToReturnGoods) }
        // The chat click action is wrapped in a direction state, so the view model decides via
        // unloadEverythingBoxes whether it runs.
        ui.supportButton.setDelayClickListener { viewModel.unloadEverythingBoxes(KbtShiftsDirectionState.ClickChat(chatClickAction(this))) }
    }

    /** Dialogs */
    private fun showDialogReserveNextWarehouse(whName: String) {
        BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_finish_loading,
            title = getString(R.string.kbt_shifts_intransit_reserve_dialog_title),
            confirmButton = getString(R.string.agreeTitle),
            rejectButton = getString(R.string.app_support_cancel),
            content = getString(R.string.kbt_shifts_intransit_reserve_dialog_message, whName)
        ).apply {
            // The dialog is not cancelable, so it can be closed only with its two buttons.
            setCancelable(false)
            setOnRejectButtonListener(this::dismiss)
            setOnConfirmButtonListener {
                // Confirm requests the NextWarehouse unload before dismissing. Reject only
                // dismisses.
                viewModel.unloadEverythingBoxes(KbtShiftsDirectionState.NextWarehouse)
                dismiss()
            }
        }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
