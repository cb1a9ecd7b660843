/*
 * Shows the in-transit delivery screen, feeding view-model state into the layout and sending
 * button clicks back to the view model. onViewCreated sets up views, observers and listeners, then
 * asks the view model to update, then takes over the back button. Navigation events pick a
 * destination, and KBT and dialog state go to helper classes that get this fragment. Phone calls
 * share pendingCallIntent with requestPermission: a call that cannot be placed stores an
 * ACTION_CALL intent and asks for permission, and the result callback takes that intent and clears
 * it.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.CallClientStatusFragment
import ru.wb.go.core.ui.CallRefundClientStatusFragment
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.show5secDialog
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.callWhContact
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.GoodsClientFollowLayoutBinding
import ru.wb.go.databinding.GoodsIntransitFragmentBinding
import ru.wb.go.feature.kbtshifts.ui.prejob.KSPhoneAdapter
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierintransit.state.KbtNavState

class GoodsIntransitFragment : BaseServiceFragment<GoodsIntransitViewModel,
        GoodsIntransitFragmentBinding>(GoodsIntransitFragmentBinding::inflate) {

    /**
     * Resolved through the Koin viewModel delegate. It is public so that code given this fragment
     * can reach it.
     */
    public override val viewModel: GoodsIntransitViewModel by viewModel()

    /**
     * These dialog references stay null until a dialog of that kind is created. Internal
     * visibility lets other classes in the module read and set them.
     */
    internal var callClientDialog: CallClientDialog? = null
    internal var baseDefaultDialogBottom: BaseDefaultDialogBottom? = null
    internal var baseDefaultDialogBottomCheckBox: BaseDefaultDialogBottomCheckBox? = null
    internal var callClientStatusFragment: CallClientStatusFragment? = null
    internal var callRefundClientStatusFragment: CallRefundClientStatusFragment? = null

    /**
     * Observers are attached before viewModel.update, so the state that update produces reaches
     * the views that were just set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservers()
        initListeners()
        viewModel.update(requireActivity())
        initBackPressListener()
    }

    private fun initBackPressListener() {
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. While it
        // exists it replaces the normal back navigation with the activity's exit dialog.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as AppActivity).showExitDialog()
                }
            }
        )
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()

        // Warehouse phone numbers are laid out in one horizontal row.
        ui.warehouseInfoCard.contactsInfoLayer.phones.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This tells RecyclerView that its own size does not change with the adapter contents, so
        // updates do not trigger a full relayout.
        ui.warehouseInfoCard.contactsInfoLayer.phones.setHasFixedSize(true)
    }

    override fun onStart() {
        // This pairs with onStop. The menu button is visible only while the fragment is started.
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    override fun onStop() {
        (activity as NavDrawerListener).hideMenuButton()
        super.onStop()
    }

    private fun initObservers() {
        with(viewModel) {
            _baseError.observe(viewLifecycleOwner) {
                showErrorDialog(it)
            }
            toolbarLabelState.observe(viewLifecycleOwner) {
                ui.currentOrderId.text = it.label
            }
            observeKbtState()
            observeMapTimer()
            observeNavigateState()
            observeDialogState()
            waitLoader.observe(viewLifecycleOwner) {
                // Any WaitLoader value other than Wait or Complete leaves the progress dialog as
                // it is.
                if (it == WaitLoader.Wait) showProgressDialog()
                else if (it == WaitLoader.Complete) closeProgressDialog()
            }
            isOfflineMode.observe(viewLifecycleOwner) {
                // Offline mode shows the clock_3d icon at the start of the timer text, and online
                // mode shows the green variant.
                ui.mapTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        if (it) R.drawable.clock_3d else R.drawable.ic_clock_3d_green
                    ),
                    null,
                    null,
                    null
                )
            }
            // Each emission is a pair of remaining milliseconds and display text. Every tick makes
            // the transit group visible and rebuilds the timer view.
            timerCountState.observe { (millisUntilFinished, formattedString) ->
                with(ui.clientFollowCardLayout) {
                    transitGroupView.show()
                    handleCountDownTimerView(this, millisUntilFinished, formattedString)
                }
            }
            // This is a separate offlineMode source from isOfflineMode. It only tints the chat
            // icon.
            offlineMode.observe(viewLifecycleOwner) {
                ui.supportButton.setChatIconColor(it)
            }
        }
    }

    private fun observeNavigateState() {
        with(viewModel) {
            navigationState.observe {
                when (it) {
                    is KbtNavState.Navigator -> {
                        // runCatching discards any failure, such as no app handling geo links, so
                        // tapping does nothing instead of crashing. For example, latitude 55.75
                        // and longitude 37.61 give "geo:55.75,37.61".
                        runCatching {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("geo:${it.latitude},${it.longitude}")
                                )
                            )
                        }
                    }

                    is KbtNavState.SellClient -> {
                        navigateSafe(
                            GoodsIntransitFragmentDirections.actionKbtIntransitFragmentToKbtScanSellFragment()
                        )
                    }

                    is KbtNavState.Finish -> {
                        navigateSafe(
                            GoodsIntransitFragmentDirections.actionKbtIntransitFragmentToKbtFinishSellFragment(
                                it.data
                            )
                        )
                    }

                    is KbtNavState.ClientRefundStatus -> {
                        // Skip while the client call status dialog is shown
                        if (childFragmentManager.findFragmentByTag(CallClientStatusFragment.TAG) == null) {
                            navigateSafe(
                                GoodsIntransitFragmentDirections.actionKbtIntransitFragmentToClientRefundStatusFragment(
                                    it.refundId
                                )
                            )
                        }
                    }

                    is KbtNavState.ClientMultipleChoiceRefund -> {
                        navigateSafe(
                            GoodsIntransitFragmentDirections.actionKbtIntransitFragmentToClientRefundChoiceFragment(
                                it.userId
                            )
                        )
                    }

                    is KbtNavState.KbtDeliveryReturnToWh -> {
                        // An empty orderId skips the navigation, so no return screen opens.
                        if (it.orderId.isNotEmpty()) {
                            navigateSafe(
                                GoodsIntransitFragmentDirections.actionKbtIntransitFragmentToKbtReturnGoodsFragment(
                                    it.orderId,
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * This is called on every timer emission and replaces the click listener each time. At exactly
     * 0 ms the view shows as completed and a click calls clientDown. Any other value shows
     * formattedString, and a click opens the five-second dialog for cancelling the route.
     */
    private fun handleCountDownTimerView(
        clientFollowCardLayout: GoodsClientFollowLayoutBinding,
        millisUntilFinished: Long,
        formattedString: String,
    ) {
        with(clientFollowCardLayout.countDownTimerView) {
            if (millisUntilFinished == 0L) {
                setCompletedTimer()
                setDelayClickListener {
                    viewModel.clientDown()
                }
            } else {
                initTimer(formattedString)
                setDelayClickListener {
                    // stopTripToClient is passed as a function reference rather than called here,
                    // so show5secDialog decides when it runs.
                    val cancelRoute = viewModel::stopTripToClient
                    show5secDialog(cancelRoute, getString(R.string.courier_billing_kbt_transfer_to_client_cancel_route_dialog_title))
                }
            }
        }
    }

    private fun observeMapTimer() {
        // flowWithLifecycle, with its default STARTED state, stops collecting when the view drops
        // below started and starts again after, so the text is not set on a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mapTimer
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    ui.mapTimer.text = it
                }
        }
    }

    private fun observeKbtState() {
        // The handler gets both the binding and the fragment, so it can change views and use
        // fragment members such as the dialog fields.
        viewModel.kbtState.observe(viewLifecycleOwner, GoodsIntransitKbtStateHandler(ui, this))
    }

    private fun observeDialogState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(GoodsIntransitDialogStateCollector(this@GoodsIntransitFragment))
        }
    }

    /**
     * This builds the KSPhoneAdapter listener for warehouse phones. Each tap tries the call
     * directly first.
     */
    fun callWhContactItem(): KSPhoneAdapter.ItemListener {
        return object : KSPhoneAdapter.ItemListener {
            override fun clickItem(phone: String) {
                // callWhContact returns false when the call permission is missing. In that case
                // the permission is requested and the call is placed once it is granted.
                val haveCallPermission = callWhContact(phone)
                if (!haveCallPermission) {
                    // The number is prefixed with "+": a phone value of "74951234567" becomes
                    // "tel:+74951234567".
                    pendingCallIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+$phone"))
                    requestPermission.launch(
                        android.Manifest.permission.CALL_PHONE
                    )
                }
            }
        }
    }

    /**
     * This confirmation sheet is used only for the AM country type. It cannot be dismissed by
     * tapping outside, and reject only closes it.
     */
    private fun showRegistrationDialogConfirmInfo(phone: String) {
        BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_kbt_client_call,
            getString(R.string.number_of_client),
            getString(R.string.kbt_client_follow_call_button_text),
            getString(R.string.demo_registration_negative_dialog),
            phone
        ).apply {
            isCancelable = false
            onRejectButtonListener = { dismiss() }
            onConfirmButtonListener = {
                dismiss()
                if (!callWhContact(phone)) {
                    pendingCallIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+$phone"))
                    // The fragment is qualified here because inside apply the receiver is the
                    // dialog, not the fragment.
                    this@GoodsIntransitFragment.requestPermission.launch(
                        android.Manifest.permission.CALL_PHONE
                    )
                }
            }
        }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun initListeners() {
        with(ui) {
            with(clientFollowCardLayout) {
                makeRouteButton.setDelayClickListener(NavigatorClickAction(viewModel))
                closeBtn.setDelayClickListener(viewModel::closeClientFollowCard)
                callBtn.setDelayClickListener {
                    // RU asks the view model to handle the call with callButton(false). AM shows
                    // the confirmation sheet only when selectedClientPhone is not null. Other
                    // country types ignore the tap.
                    when (viewModel.selectedCountry().type) {
                        CountryTypeModel.RU -> {
                            viewModel.callButton(false)
                        }

                        CountryTypeModel.AM -> {
                            val phone = viewModel.selectedClientPhone
                            phone?.let { showRegistrationDialogConfirmInfo(it) }
                        }

                        else -> {}
                    }
                }
                selectStatusBtn.setDelayClickListener {
                    viewModel.callStatusButton(false)
                }
            }
            with(warehouseInfoCard) {
                whCardClose.setDelayClickListener(
                    viewModel::closeWarehouseInfoCard
                )
            }
            // The complete-order button and the warehouse card's scan button both call
            // finishDelivery with the activity.
            completeOrderButton.setDelayClickListener {
                viewModel.finishDelivery(requireActivity())
            }
            with(warehouseInfoCard) {
                goToScanButton.setDelayClickListener {
                    viewModel.finishDelivery(requireActivity())
                }
            }
            // The chat action is wrapped in DirectionState and handed to unloadEverythingBoxes,
            // which decides when the action runs.
            supportButton.setDelayClickListener {
                viewModel.unloadEverythingBoxes(
                    DirectionState.ClickChat(OpenChatAction(this@GoodsIntransitFragment))
                )
            }
            // The fragment method is passed as a reference and not called here. Navigation happens
            // only when the view model runs the NextWarehouse action.
            addTaskButton.setDelayClickListener {
                viewModel.unloadEverythingBoxes(
                    DirectionState.NextWarehouse(
                        this@GoodsIntransitFragment::navigateToNextWarehouse
                    )
                )
            }
        }
    }

    /**
     * setCurrentScreen runs before navigation. The back stack is cleared up to
     * kbtIntransitFragment. The match is case-sensitive: "kbt" and any unknown value such as "KBT"
     * go to the KBT warehouses screen, and only "SKBT" goes to the MGT one.
     */
    fun navigateToNextWarehouse() {
        viewModel.setCurrentScreen()
        navigateSafeClearBackStack(
            when (viewModel.getDeliveryType()) {
                "kbt" -> {
                    R.id.courierWarehousesKbtFragment
                }

                "SKBT" -> {
                    R.id.courierWarehousesMGTFragment
                }

                else -> {
                    R.id.courierWarehousesKbtFragment
                }
            },
            R.id.kbtIntransitFragment
        )
    }

    /**
     * This is set only just before a permission request and read once by the requestPermission
     * callback.
     */
    internal var pendingCallIntent: Intent? = null

    /**
     * Registration happens during field initialisation, as Activity Result APIs require it before
     * the fragment is started. The pending intent is cleared before it is checked, so a denied
     * request drops the call and a later grant cannot replay an old number.
     */
    val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        val callIntent = pendingCallIntent
        pendingCallIntent = null
        if (it && callIntent != null) {
            startActivity(callIntent)
        }
    }
}
