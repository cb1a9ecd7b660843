/*
 * Drives the courier's in-transit screen: an office list in a bottom sheet, a card for the chosen
 * office with door-lock controls, and separate layouts for Ms trips and return-to-warehouse runs.
 * The fragment sends clicks to CourierIntransitViewModel, redraws from its LiveData streams, and
 * performs the navigation those streams request. onViewCreated subscribes to every stream before
 * it calls update(). Lock results arrive through navigatorState and are applied after a fixed
 * delay. Before each lock-info request, uiRequestInfoAboutPvz puts the card into its loading look.
 * The shared isModeDelivery flag, set by the mode handlers, decides whether the office sheet may
 * be dragged open.
 */
package ru.wb.go.ui.courierintransit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.dp
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierIntransitFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.courierintransit.state.CourierIntransitArrivedTimeState
import ru.wb.go.ui.courierintransit.state.CourierIntransitDeliveryTypeState
import ru.wb.go.ui.courierintransit.state.CourierIntransitItemState
import ru.wb.go.ui.courierintransit.state.CourierIntransitTimeState
import ru.wb.go.ui.courierintransit.state.DeliveryInfo
import ru.wb.go.ui.courierintransit.state.IntransitNavigationState
import ru.wb.go.ui.courierintransit.state.IntransitUIState

/**
 * One class serves both normal and return runs; the IS_RETURN argument tells them apart when the
 * view model is built.
 */
class CourierIntransitFragment :
    BaseServiceFragment<CourierIntransitViewModel, CourierIntransitFragmentBinding>(CourierIntransitFragmentBinding::inflate) {

    companion object {
        /**
         * Milliseconds passed to postDelayed by all four door-lock panel handlers before they
         * change the office card.
         */
        const val DELAY_AFTER_ANIMATION = 370L
        /**
         * Argument key read when the view model is created. NavigateToCompleteReturnBox reopens
         * this destination with it set to true; a missing key reads as false.
         */
        const val IS_RETURN = "is_return"
    }

    /**
     * The flag goes into the view model through Koin parametersOf, so a different value only takes
     * effect in a new fragment instance with a new view model.
     */
    public override val viewModel: CourierIntransitViewModel by viewModel {
        parametersOf(requireArguments().getBoolean(IS_RETURN))
    }
    /**
     * Built on first use in initRecyclerView and held for the fragment's lifetime. onDestroyView
     * detaches it from the RecyclerView before the view goes away.
     */
    private val adapter by lazy {
        createAdapter()
    }
    /**
     * Set to true only by showDeliveryMode. showMsMode, a non-return DeliveryReturn state and a
     * restarted MsUnload set it to false. While it is false, the sheet callback forces every drag
     * back to collapsed.
     */
    private var isModeDelivery: Boolean = true

    /**
     * Item taps go to clickListOffice, which collapses the sheet and selects that office in the
     * view model.
     */
    private fun createAdapter(): OfficeAdapter = OfficeAdapter(object : OfficeAdapter.ItemListener {
        override fun clickItem(item: OfficeItem) {
            clickListOffice(item)
        }
    })

    /**
     * Looks the behavior up from the sheet layout on every call instead of caching it.
     */
    private fun getBottomSheetOffices(): BottomSheetBehavior<ConstraintLayout> =
        BottomSheetBehavior.from(ui.bottomSheetLayoutListItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location check starts before any view setup. Observers are attached before
        // viewModel.update() is called.
        viewModel.checkLocation(requireActivity())
        initView()
        initRecyclerView()
        initObservable()
        initListeners()
        viewModel.update()

        // Back presses are caught for this view's lifetime and open the activity's exit dialog
        // instead of popping. The cast requires the host to be AppActivity.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as AppActivity).showExitDialog()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to the one-time update() in onViewCreated.
        viewModel.resumeInit()
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        // The sheet starts collapsed on each view creation, whatever state it had before.
        val sheetBehavior = BottomSheetBehavior.from(ui.bottomSheetLayoutListItem)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag outside delivery mode is undone at once. Setting COLLAPSED fires this
                // callback again, which then applies the collapsed background.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !isModeDelivery) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                // Collapsed gets one background; every other state, such as dragging, settling or
                // expanded, gets the other.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ui.bottomSheetLayoutListItem.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.reception_bottom_sheet_info, null
                    )
                } else {
                    ui.bottomSheetLayoutListItem.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.unload_bottom_sheet_info, null
                    )
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onStart() {
        // The menu button is shown on every start. The cast requires the host to implement
        // NavDrawerListener.
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the base class tears the
        // view down.
        ui.offices.adapter = null
        super.onDestroyView()
    }

    private fun initObservable() {
        // Each error the view model reports is shown as a dialog.
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        // Fills the card from card.ioi, resets the lock panel to its loading look, requests lock
        // info, then plays pvzTransition to its end to reveal the card. CloseCard later rewinds
        // whichever transition is set.
        viewModel.officeCardObserver.observe(viewLifecycleOwner) { card ->
            ui.officeCard.apply {

                //Отображаем блок с информацией о работе пвз
                this.timeWorkDetail.isVisible = card.ioi.timeWork.isNotEmpty()
                this.avg.text = card.ioi.avgDTime
                // The count view is hidden when deliveryCount is empty, but its text below is
                // still set.
                this.boxCount.isVisible = card.ioi.deliveryCount.isNotEmpty()

                // адрес пвз
                this.addressDetail.text = card.ioi.address

                //Расписание работы офиса
                this.timeWorkDetail.text = card.ioi.timeWork.trim()

                // Delivered over total, e.g. deliveryCount "3" and fromCount "10" become "3 / 10"
                // before text_item_formatter wraps them.
                this.boxCount.text =
                    getString(R.string.text_item_formatter, "${card.ioi.deliveryCount} / ${card.ioi.fromCount}")
                this.boxrCount.text = getString(R.string.text_item_formatter, card.retBoxCount)

                //Инфоормация о месте положение. я возле пвз или нет
                this.geoInfo.text = card.geoInfo
                // Green when the courier is near the office, yellow otherwise.
                this.geoInfo.setTextColor(
                    requireContext().getColor(
                        if (card.isNear) {
                            R.color.basicGreen
                        } else {
                            R.color.yellow
                        },
                    ),
                )
            }

            uiRequestInfoAboutPvz()
            viewModel.getDoorLockerInfo()
            ui.layout.setTransition(R.id.pvzTransition)
            ui.layout.transitionToEnd()
        }

        // The same coloured label is written to the order-id views of all three layouts, so
        // whichever one is visible shows it.
        viewModel.toolbarLabelState.observe(viewLifecycleOwner) { state ->
            ui.currentOrderId.text = getSpannableString(state.label)
            ui.currentMsOrderId.text = getSpannableString(state.label)
            ui.msOrderUnloadId.text = getSpannableString(state.label)
        }

        viewModel.navigatorState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is IntransitUIState.ShowDoorKeyCode -> {
                    // The tag lookup stops a second dialog from stacking when LiveData redelivers
                    // its latest value to a re-attached observer.
                    if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                        KeyDoorLockFragment.newInstance(
                            code = state.code,
                            officeId = state.officeID,
                            isOut = false
                        ).apply {
                            // On confirm the dialog closes itself. The card returns to its loading
                            // look and lock info is fetched again. The labelled this is needed
                            // because, inside apply, this is the dialog.
                            onConfirmButtonListener = {
                                dismiss()
                                this@CourierIntransitFragment.uiRequestInfoAboutPvz()
                                this@CourierIntransitFragment.viewModel.getDoorLockerInfo()
                            }
                            // Uses the same tag as the lookup above, which is what makes the
                            // duplicate check work.
                            show(this@CourierIntransitFragment.childFragmentManager, KeyDoorLockFragment.TAG)
                        }
                    }
                }

                is IntransitUIState.ShowDoorWifi -> {
                    // Same guard and confirm flow as the key-code dialog, but for the wifi lock.
                    if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                        WifiDoorLockFragment.newInstance(
                            officeID = state.officeID,
                            wifi = state.wifi,
                            orderID = state.taskID
                        ).apply {
                            onConfirmButtonListener = {
                                dismiss()
                                this@CourierIntransitFragment.uiRequestInfoAboutPvz()
                                this@CourierIntransitFragment.viewModel.getDoorLockerInfo()
                            }
                            show(this@CourierIntransitFragment.childFragmentManager, WifiDoorLockFragment.TAG)
                        }
                    }
                }

                is IntransitUIState.LockerNotSupported -> {
                    // Shares its panel logic with the NotAvailable case of DoorLockerInfo.
                    uiLockerNotSupported(state.isOpen, state.isNear)
                }

                IntransitUIState.CloseCard -> {
                    // Rewinds the current MotionLayout transition, which hides the office card
                    // opened by transitionToEnd.
                    ui.layout.transitionToStart()
                }

                is IntransitUIState.Init -> {}
                is IntransitUIState.DoorLockerInfo -> {
                    // The lock type chooses the panel. NotAvailable uses the closed/unsupported
                    // handling, PadVersion the key-code panel and WiFiVersion the wifi panel. Each
                    // passes its own isOpen and the state's isNear.
                    when (state.doorLockerTypeState) {
                        is DoorLockState.NotAvailable -> {
                            uiLockerNotSupported(state.doorLockerTypeState.isOpen, state.isNear)
                        }

                        is DoorLockState.PadVersion -> {
                            uiShowDoorKeyCode(state.doorLockerTypeState.isOpen, state.isNear)
                        }

                        is DoorLockState.WiFiVersion -> {
                            uiShowDoorWifi(state.doorLockerTypeState.isOpen, state.isNear)
                        }
                    }
                }

                is IntransitUIState.DoorLockerInfoException -> {
                    // The lock lookup failed. The panel shown depends on whether the office has a
                    // door lock at all.
                    uiDoorLockerInfoExceptionAction(state.hasDoorLock, state.isNear)
                }
            }
        }
        viewModel.intransitTime.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierIntransitTimeState.Time -> {
                    // Any other state is ignored, so the timer keeps its last text.
                    ui.mapTimer.text = state.time
                }
                else -> {}
            }
        }
        viewModel.arrivedTime.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierIntransitArrivedTimeState.Time -> {
                    // As with the trip timer, other states leave the last arrival time in place.
                    ui.msOrderUnloadArriveTimer.text = state.time
                }
                else -> {}
            }
        }

        viewModel.intransitOrders.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierIntransitItemState.InitItems -> {
                    //список заказов по офису
                    ui.emptyList.isVisible = false
                    ui.offices.isVisible = true
                    // The complete-delivery button appears only when the view model marks the list
                    // as finished.
                    ui.completeDeliveryButton.isVisible = state.isFinish
                    displayItems(state.items)
                }

                is CourierIntransitItemState.Empty -> {
                    // Empty only switches the list and placeholder; it leaves the
                    // complete-delivery button as it was.
                    ui.emptyList.isVisible = true
                    ui.offices.isVisible = false
                }

                is CourierIntransitItemState.UpdateItems -> {
                    // UpdateItems only resubmits the list and changes no visibility.
                    displayItems(state.items)
                }

                is CourierIntransitItemState.CompleteDelivery -> {
                }
                is CourierIntransitItemState.ScrollTo -> {
                    // Jumps straight to the position without animating.
                    ui.offices.scrollToPosition(state.position)
                }
            }
        }

        viewModel.waitLoader.observe(viewLifecycleOwner) {
            // Only Wait and Complete are handled; any other loader value leaves the dialog as it
            // is.
            if (it == WaitLoader.Wait) {
                showProgressDialog()
            } else if (it == WaitLoader.Complete) {
                closeProgressDialog()
            }
        }

        viewModel.navigationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is IntransitNavigationState.NavigateToCompleteDelivery -> {
                    // The parameter order must match CourierCompleteDeliveryParameters'
                    // constructor, since the values are passed by position.
                    findNavController().navigate(
                        CourierIntransitFragmentDirections.actionCourierIntransitFragmentToCourierCompleteDeliveryFragment(
                            CourierCompleteDeliveryParameters(
                                state.boxCount,
                                state.deliveryCost,
                                state.totalAmount,
                                state.returnAmount,
                                state.returnCount,
                                state.bonusAmount,
                                state.taskID,
                            ),
                        ),
                    )
                }

                is IntransitNavigationState.NavigateToCompleteReturnBox -> {
                    // Replaces this destination with itself opened with IS_RETURN set. The new
                    // fragment gets a new ViewModel built with isReturn = true.
                    with(findNavController()) {
                        // Nothing happens when there is no current destination. The inclusive
                        // popUpTo removes the current entry, so back does not return to the
                        // non-return screen.
                        currentDestination?.id?.let {
                            navigate(
                                it,
                                Bundle().apply {
                                    putBoolean(IS_RETURN, true)
                                },
                                NavOptions.Builder().setPopUpTo(it, true).build(),
                            )
                        }
                    }
                }

                is IntransitNavigationState.NavigateToNavigator -> {
                    // The view model's coordinates become a geo URI, e.g. latitude 10.5 and
                    // longitude 20.25 give "geo:10.5,20.25", which any map app can claim.
                    val gmmIntentUri =
                        Uri.parse(
                            "geo:${state.latitude},${state.longitude}",
                        )
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    try {
                        // If no app handles the geo URI, the exception is swallowed and the screen
                        // stays as it is.
                        startActivity(mapIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open a geo URI; nothing to open.
                    }
                }

                is IntransitNavigationState.NavigateToUnloadOffice -> {
                    // The uop value from the state is passed on as the navigation argument.
                    findNavController().navigate(
                        CourierIntransitFragmentDirections.actionCourierIntransitFragmentToUnloadOfficeFragment(
                            state.uop,
                        ),
                    )
                }

                IntransitNavigationState.UnloadingInWarehouse -> {
                    findNavController().navigate(CourierIntransitFragmentDirections.actionCourierIntransitFragmentToCourierUnloadingScanFragment())
                }

                IntransitNavigationState.ReturnUnloadingInWarehouse -> {
                    findNavController().navigate(CourierIntransitFragmentDirections.actionCourierIntransitFragmentToReturnUnloadFragment())
                }

                is IntransitNavigationState.NavigateToScanner -> {
                    // The complete button is disabled and holdList shown before leaving for the
                    // scanner.
                    ui.completeDeliveryButton.isEnabled = false
                    ui.holdList.visibility = View.VISIBLE
                    findNavController().navigate(
                        CourierIntransitFragmentDirections
                            .actionCourierIntransitFragmentToCourierIntransitOfficeScannerFragment(
                                state.uop
                            )
                    )
                }
            }
        }

        // Each delivery type selects the layout; the handlers below also set isModeDelivery.
        viewModel.courierIntransitDeliveryTypeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierIntransitDeliveryTypeState.Delivery -> {
                    showDeliveryMode(state.di)
                }

                is CourierIntransitDeliveryTypeState.DeliveryReturn -> {
                    showDeliveryReturnMode(state)
                }

                is CourierIntransitDeliveryTypeState.Ms -> {
                    showMsMode(
                        state.boxCount,
                        state.srcAddress,
                        state.dstAddress,
                        state.latitude,
                        state.longitude,
                        state.distance,
                        state.startTime,
                        state.averageDeliveryTime
                    )
                }

                is CourierIntransitDeliveryTypeState.MsUnload -> {
                    showMsUnloadMode(state.dstAddress, state.isRestart)
                }
            }
        }

        // Offline mode only changes the colour of the support chat icon.
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
            ui.supportButton.setChatIconColor(isOfflineMode)
        }
    }

    /**
     * With no door lock, it falls back to the plain unload panel. With a lock, the lock panel and
     * geo text become invisible (they keep their space) and the error text and error panel appear.
     * That panel's reload button repeats the request.
     */
    private fun uiDoorLockerInfoExceptionAction(hasDoorLock: Boolean, isNear: Boolean) {
        ui.officeCard.root.postDelayed({
            if (!hasDoorLock) {
                ui.officeCard.doorLockPanelAction.unloadActionPanel.show()
                // Near: load button shown, scan button gone. Far: load hidden, scan shown, so the
                // courier scans the office QR instead.
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.isVisible = isNear
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.isGone = isNear
                ui.officeCard.doorLockPanelAction.openLockedButton.hide()
                ui.officeCard.doorLockPanelAction.getInfoAboutLockDoorPanel.hide()
                ui.officeCard.internetErrorText.hide()
                ui.officeCard.geoInfo.show()
            } else {
                ui.officeCard.doorLockPanelAction.root.isInvisible = true
                ui.officeCard.geoInfo.isInvisible = true
                ui.officeCard.internetErrorText.show()
                ui.officeCard.officeIntransitErrorPanelAction.root.show()
            }
        }, DELAY_AFTER_ANIMATION)
    }

    /**
     * When open, it picks load or scan by distance. When closed, both buttons are hidden while the
     * unload panel itself stays visible.
     */
    private fun uiShowDoorWifi(isOpen: Boolean, isNear: Boolean) {
        ui.officeCard.doorLockPanelAction.root.postDelayed({
            ui.officeCard.doorLockPanelAction.pvzIsClosedInfoText.hide()
            ui.officeCard.doorLockPanelAction.getInfoAboutLockDoorPanel.hide()
            ui.officeCard.doorLockPanelAction.unloadActionPanel.show()
            ui.officeCard.internetErrorText.hide()
            ui.officeCard.geoInfo.show()
            if (isOpen) {
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.isVisible = isNear
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.isGone = isNear
            } else {
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.hide()
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.hide()
            }
        }, DELAY_AFTER_ANIMATION)
    }

    /**
     * Same panel changes as uiShowDoorWifi, used for keypad locks; the two differ only in the
     * dialog opened elsewhere.
     */
    private fun uiShowDoorKeyCode(isOpen: Boolean, isNear: Boolean) {
        ui.officeCard.doorLockPanelAction.root.postDelayed({
            ui.officeCard.doorLockPanelAction.pvzIsClosedInfoText.hide()
            ui.officeCard.doorLockPanelAction.getInfoAboutLockDoorPanel.hide()
            ui.officeCard.doorLockPanelAction.unloadActionPanel.show()
            ui.officeCard.internetErrorText.hide()
            ui.officeCard.geoInfo.show()
            if (isOpen) {
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.isVisible = isNear
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.isGone = isNear
            } else {
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.hide()
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.hide()
            }
        }, DELAY_AFTER_ANIMATION)
    }

    /**
     * Unlike the lock variants, a closed office hides the whole unload panel and shows the closed
     * notice instead of empty buttons.
     */
    private fun uiLockerNotSupported(isOpen: Boolean, isNear: Boolean){
        ui.officeCard.doorLockPanelAction.root.postDelayed({
            ui.officeCard.doorLockPanelAction.pvzIsClosedInfoText.hide()
            ui.officeCard.doorLockPanelAction.getInfoAboutLockDoorPanel.hide()
            ui.officeCard.internetErrorText.hide()
            ui.officeCard.geoInfo.show()
            if (isOpen) {
                ui.officeCard.doorLockPanelAction.unloadActionPanel.show()
                ui.officeCard.doorLockPanelAction.loadBoxesBtn.isVisible = isNear
                ui.officeCard.doorLockPanelAction.scanQrPvzButton.isGone = isNear
                // An open office without lock support has nothing to unlock, so the unlock button
                // is removed.
                ui.officeCard.doorLockPanelAction.openLockedButton.hide()
            } else {
                ui.officeCard.doorLockPanelAction.unloadActionPanel.hide()
                ui.officeCard.doorLockPanelAction.pvzIsClosedInfoText.show()
            }
        }, DELAY_AFTER_ANIMATION)
    }

    /**
     * Loading look shown before each getDoorLockerInfo call. It reverses what the delayed handlers
     * set on the lock panel, error panel and error text. The error text is made invisible rather
     * than gone, so the card height stays the same.
     */
    private fun uiRequestInfoAboutPvz() {
        ui.officeCard.doorLockPanelAction.root.show()
        ui.officeCard.officeIntransitErrorPanelAction.root.hide()
        ui.officeCard.doorLockPanelAction.pvzIsClosedInfoText.hide()
        ui.officeCard.doorLockPanelAction.openLockedButton.show()
        ui.officeCard.doorLockPanelAction.getInfoAboutLockDoorPanel.show()
        ui.officeCard.doorLockPanelAction.unloadActionPanel.hide()
        ui.officeCard.internetErrorText.isInvisible = true
    }

    private fun displayItems(items: List<OfficeItem>) {
        // Hands the list to the adapter, which works out the differences between the old and new
        // list.
        adapter.submitList(items)
    }

    private fun initListeners() {
        with(ui) {
            officeCard.doorLockPanelAction.scanQrPvzButton.setDelayClickListener {
                // The card is hidden before scanning starts, so it does not stay open over the
                // next step.
                officeCard.root.hide()
                viewModel.onScanQrPvzClick()
            }
            // Both route buttons, on the lock panel and on the error panel, run the same navigator
            // request.
            officeCard.doorLockPanelAction.makeRouteButton.setDelayClickListener {
                viewModel.onNavigatorClick()
            }
            officeCard.officeIntransitErrorPanelAction.makeRouteButton.setDelayClickListener {
                viewModel.onNavigatorClick()
            }
            officeCard.doorLockPanelAction.loadBoxesBtn.setDelayClickListener {
                // Hidden the same way as for scanning, before the view model starts unloading.
                officeCard.root.hide()
                viewModel.unloadBoxesClick()
            }
            completeDeliveryButton.setDelayClickListener {
                viewModel.onCompleteDeliveryClick()
            }
            officeCard.closeCard.setDelayClickListener {
                viewModel.closeOfficeCardBtn()
            }

            supportButton.setDelayClickListener {
                openChat()
            }
            // Retries the failed lock lookup, going through the same loading look as the other
            // requests.
            officeCard.officeIntransitErrorPanelAction.reloadRequest.setDelayClickListener {
                uiRequestInfoAboutPvz()
                viewModel.getDoorLockerInfo()
            }
            completeReturnDeliveryButton.setDelayClickListener {
                // The activity is passed because the view model needs it for this step, as in
                // checkLocation.
                viewModel.onCompleteReturnDelivery(requireActivity())
            }

            officeCard.doorLockPanelAction.openLockedButton.setDelayClickListener {
                // The unlock check also receives the activity.
                viewModel.gotoCheckUnlockDoor(activity = requireActivity())
            }
        }
    }

    /**
     * A divider is added only when the view model supplies a drawable; otherwise the list has no
     * separators.
     */
    private fun initRecyclerView() {
        val lm = LinearLayoutManager(requireContext())
        ui.offices.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            lm.orientation
        )
        val drawable = viewModel.drawableRecycleViewDividerNeutral
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
            ui.offices.addItemDecoration(dividerItemDecoration)
        }
        // Declares that item changes never change the RecyclerView's own size.
        ui.offices.setHasFixedSize(true)

        initSmoothScroller()
    }

    private fun initSmoothScroller() {
        object : LinearSmoothScroller(
            context,
        ) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    //режим доставки
    private fun showDeliveryMode(di: DeliveryInfo) {
        // Runs for each Delivery state. With returns present, e.g. returnBoxCounts 2, the sheet
        // peek grows to 120dp and "2" is shown. With 0, the return views are hidden and peekHeight
        // is left unchanged.
        isModeDelivery = true
        ui.deliveryTotalCount.text = di.boxCounts
        if (di.returnBoxCounts > 0) {
            getBottomSheetOffices().peekHeight =
                120.dp(
                    resources,
                )
            ui.returnDeliveryTotalCountTitle.isVisible = true
            ui.returnDeliveryTotalCount.isVisible = true
            ui.returnDeliveryTotalCount.text = di.returnBoxCounts.toString()
        } else {
            ui.returnDeliveryTotalCountTitle.isVisible = false
            ui.returnDeliveryTotalCount.isVisible = false
        }
    }

    private fun showDeliveryReturnMode(state: CourierIntransitDeliveryTypeState.DeliveryReturn) {
        // On a return run, the office sheet and footer give way to the warehouse block. A null
        // whInfo leaves the name and address empty.
        if (state.isReturn) {
            ui.bottomSheetLayoutListItem.isVisible = false
            ui.footer.isVisible = false
            ui.returnDeliveryWhInfo.isVisible = true
            ui.whName.text = state.whInfo?.name
            ui.whAddress.text = state.whInfo?.address
        } else {
            // A non-return DeliveryReturn only locks the sheet, because isModeDelivery becomes
            // false.
            isModeDelivery = false
        }
    }

    private fun clickListOffice(item: OfficeItem) {
        // The sheet collapses before selection, so the office card that follows is not covered.
        getBottomSheetOffices().state =
            BottomSheetBehavior.STATE_COLLAPSED
        // The office id is converted to text for the view model.
        viewModel.selectOfficeFromList(requireActivity(), item.officeID.toString())
    }

    private fun showMsMode(
        boxCount: Int,
        srcAddress: String,
        dstAddress: String,
        latitude: Double,
        longitude: Double,
        distance: String,
        startTime: String,
        averageTime: String,
    ) {
        // A local copy of the binding, so the lambdas below capture it directly.
        val ui = ui
        isModeDelivery = false
        ui.totalMsBoxes.isVisible = true
        ui.totalMsBoxes.text = boxCount.toString()
        ui.startDeliveryTime.text = getSpannableTime(startTime)
        ui.averageDeliveryTime.text = getSpannableTime(averageTime)
        ui.warehouseDeparteAddress.text = dstAddress
        ui.warehouseArrivedAddress.text = srcAddress
        ui.targetDst.text = getString(R.string.distance_between_ms_warehouses, distance)
        // Makes msTransition the active one and sets it to its start. showMsUnloadMode later plays
        // it to its end.
        ui.layout.setTransition(R.id.msTransition)

        ui.layout.transitionToStart()
        with(ui) {
            // The listeners are set again on each Ms state and replace the previous ones; the
            // route uses that state's coordinates.
            intransitConfirmButton.setDelayClickListener {
                viewModel.gotoMsUnloading(activity = requireActivity())
            }
            routeButton.setDelayClickListener {
                viewModel.showRouteApp(GoPoint(latitude, longitude))
            }
        }
    }

    private fun showMsUnloadMode(dstAddress: String, isRestart: Boolean) {
        val ui = ui
        // Only on a restart is isModeDelivery cleared and msTransition set here; otherwise this
        // relies on showMsMode having set it already.
        if (isRestart) {
            isModeDelivery = false
            ui.layout.setTransition(R.id.msTransition)
        }
        ui.layout.transitionToEnd()
        ui.msOrderUnloadWarehouseAddress.text = dstAddress
        with(ui) {
            msOrderUnloadIntransitInfoButton.setDelayClickListener {
                // The info sheet is opened on each tap, with no duplicate check by tag.
                MsUnloadingInfoBottomSheetDialog
                    .newInstance()
                    .show(
                        childFragmentManager,
                        MsUnloadingInfoBottomSheetDialog.TAG,
                    )
            }
            msOrderUnloadIntransitConfirmButton.setDelayClickListener {
                viewModel.unloadMs()
            }
        }
    }

    /**
     * Splits the label at its first space and colours both parts with labelPrimary. E.g. "Order
     * 123": space at 5, spans [0,5) and [5,9).
     */
    private fun getSpannableString(order: String): SpannableString {
        val string = SpannableString(order)
        val color = ContextCompat.getColor(
            requireContext(),
            R.color.labelPrimary,
        )

        // Finds the index of the first space character.
        val whiteSpace = order.indexOfFirst {
            if (it == ' ') {
                return@indexOfFirst true
            }
            return@indexOfFirst false
        }
        string.setSpan(ForegroundColorSpan(color), 0, whiteSpace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(color),
            whiteSpace,
            order.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return string
    }

    /**
     * Splits at the last space: the text before it gets labelSecondary, the space and the rest get
     * labelPrimary. E.g. "started 14:30": space at 7, spans [0,7) and [7,13).
     */
    private fun getSpannableTime(time: String): SpannableString {
        val string = SpannableString(time)
        val backgroundWhiteColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.labelSecondary,
            ),
        )

        val backgroundBlackColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.labelPrimary,
            ),
        )

        // Finds the index of the last space, so a multi-word prefix stays in the first colour.
        val whiteSpace = time.indexOfLast {
            if (it == ' ') {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        string.setSpan(backgroundWhiteColorSpan, 0, whiteSpace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            backgroundBlackColorSpan,
            whiteSpace,
            time.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return string
    }
}
