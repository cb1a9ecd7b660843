/*
 * Runs the KBT courier map screen. It renders states from CourierWarehousesKbtViewModel as
 * warehouse and office cards, an order-details sheet and bottom dialogs, and sends user taps back
 * to the view model. onViewCreated sets up the views, observers, click listeners and back handler
 * in that order, then starts a warehouse refresh and asks the activity to check location
 * permissions. Most visibility changes come through ordersMapState, while orderDetails fills the
 * bottom sheet and navigationState leaves the screen. The refresh button's action is rebound at
 * runtime, so it repeats whichever load the last card button started.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.KeyboardListener
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.ui.courierorders.CarInfoState
import ru.wb.go.core.ui.courierorders.CourierOrderDetailsAddressList
import ru.wb.go.core.ui.courierorders.CourierOrderDetailsInfoUIState
import ru.wb.go.core.utils.SoftKeyboard
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.fitSystemWindowsAndAdjustResize
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationPermissionListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.databinding.CourierWarehouseKbtFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment
import ru.wb.go.ui.courierwarehouses.adapter.SelectedPolygonOrderListItemAdapter
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesFragmentBottomSheet
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment
import ru.wb.go.ui.courierwarehouses.dialog.DeliveryTypeVoteFragment
import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment
import ru.wb.go.ui.courierwarehouses.dialog.OrdersAddressListDialogFragment
import ru.wb.go.ui.courierwarehouses.search.SearchFormState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehousesNavigationState
import ru.wb.go.ui.courierwarehouses.state.MapSteps

/**
 * The base class inflates CourierWarehouseKbtFragmentBinding and exposes it as ui, which every
 * method here reads. The host activity must implement NavToolbarListener, KeyboardListener,
 * NavDrawerListener and LockLocationPermissionListener, and must be an AppActivity, because these
 * casts are unchecked.
 */
class CourierWarehousesKbtFragment :
    BaseServiceFragment<CourierWarehousesKbtViewModel, CourierWarehouseKbtFragmentBinding>(
        CourierWarehouseKbtFragmentBinding::inflate,
    ) {

    /**
     * Resolved through Koin's viewModel() delegate. It is public and overridden because
     * BaseServiceFragment declares it.
     */
    public override val viewModel: CourierWarehousesKbtViewModel by viewModel()

    /**
     * Lazy, so one adapter exists per fragment instance and outlives view recreation. initView
     * attaches it to the first route-number row, and onDestroyView detaches it.
     */
    private val polygonAreaKBTLine1Adapter: SelectedPolygonOrderListItemAdapter by lazy {
        SelectedPolygonOrderListItemAdapter()
    }
    /**
     * Holds the route numbers past the sixth, shown in the second row.
     */
    private val polygonAreaKBTLine2Adapter: SelectedPolygonOrderListItemAdapter by lazy {
        SelectedPolygonOrderListItemAdapter()
    }

    /**
     * initView must run before initObservable, so both route adapters are attached before an
     * orderDetails state submits lists to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.fitSystemWindowsAndAdjustResize()

        initView()
        initObservable()
        initListeners()
        initOnBackPressedCallback()
        // The warehouse load starts only after the observers above exist. Its results then reach
        // warehouseState and ordersMapState.
        viewModel.refreshWH()

        (activity as LockLocationPermissionListener).checkLocationPermissions()
    }

    /**
     * Runs the dialog's CarInfo through the view model's formatter. If the result is anything but
     * Indicated, the layout switches to its empty state with null car info.
     */
    internal fun updateUiCarNumber(carInfoFromDialog: CarInfo) {
        val carInfoState = viewModel.carNumberFormat(carInfoFromDialog)
        val carInfo = if (carInfoState is CarInfoState.Indicated) carInfoState.carInfo else null
        ui.orderDetails.carMarkNumberLayout.setCarNumberState(carInfo == null, carInfo)
    }

    /**
     * Hides the activity toolbar and sets pan mode for the keyboard. The route adapters are bound
     * here, so the RecyclerViews have them before any data arrives.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.adapter = polygonAreaKBTLine1Adapter
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.adapter = polygonAreaKBTLine2Adapter
        ui.deliveryTypeCaption.text = getString(R.string.delivery_type_kbt)
    }

    /**
     * Detaches both adapters while ui is still usable. The adapters themselves survive in the lazy
     * fields and are reattached by the next initView.
     */
    override fun onDestroyView() {
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.adapter = null
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The menu button appears only when all three hold: not in demo (a null demoState counts
        // as not demo, because of != true), on MapSteps.Step1, and no visible warehouse card.
        if (viewModel.demoState.value != true && viewModel.stepState.value == MapSteps.Step1 && ui.warehouseCard.root.visibility != View.VISIBLE) {
            (activity as NavDrawerListener).showMenuButton()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initObservable() {

        // Every error from the view model goes to the base class's showErrorDialog.
        viewModel.baseError.observe(viewLifecycleOwner) { e ->
            showErrorDialog(e)
        }
        // Only Wait and Complete open or close the progress dialog. Any other value is ignored.
        viewModel.waitLoader.observe(viewLifecycleOwner) { state ->
            when (state) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }
        // Each warehouse state becomes a bottom dialog with one button that cannot be cancelled.
        // Only NoTask can set needRefresh. So for NoOrders, or for NoTask with needRefresh false,
        // the button just dismisses the dialog.
        viewModel.warehouseState.observe { state ->
            var needRefresh = false
            val icon: Int
            val title: Int
            val buttonText: Int
            val content: String
            // Each branch must assign all four vals, because they are read after the when.
            when (state) {
                is CourierWarehouseItemState.NoTask -> {
                    icon = state.icon
                    title = state.title
                    buttonText = state.buttonText
                    content = getString(state.content)
                    needRefresh = state.needRefresh
                }

                is CourierWarehouseItemState.NoOrders -> {
                    icon = state.icon
                    title = state.title
                    buttonText = state.buttonText
                    content = getString(state.content)
                }

                is CourierWarehouseItemState.Blocked -> {
                    icon = state.icon
                    title = state.title
                    // The Blocked text is formatted with the user's wbID as its argument.
                    content = getString(state.content, state.wbID)
                    buttonText = state.buttonText
                }

            }
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                icon = icon,
                title = getString(title),
                content = content,
                buttonText = getString(buttonText),
            ).apply { setCancelable(false) }
            // The listener captures state and needRefresh. Blocked opens support chat, and a
            // refreshing NoTask reloads warehouses. The dialog is dismissed in every case.
            dialog.onConfirmButtonListener = {
                if (state is CourierWarehouseItemState.Blocked) {
                    openChat()
                } else if (needRefresh) {
                    viewModel.refreshWH()
                }
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }

        // This is the main dispatcher for map states. Many branches call
        // showingNavDrawerSideEffect(false, backBtn) and then ui.supportButton.show(). The order
        // matters: the side effect hides the support button along with the menu, and show() brings
        // only the support button back, so the menu stays hidden and the back button shows.
        viewModel.ordersMapState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OrdersMapState.SelectDeliveryType -> {
                    // showOnce on parentFragmentManager keeps a second vote dialog from stacking.
                    // Confirmation is handled by DeliveryTypeChosenAction, which receives both the
                    // dialog and this fragment.
                    DeliveryTypeVoteFragment.newInstance(
                        state.deliveryType,
                        state.isKBTEnabled,
                        state.isMGTEnabled,
                        state.isMSEnabled,
                        state.isBoxEnabled,
                    ).apply {
                        setCancelable(true)
                        onConfirmButtonListener = DeliveryTypeChosenAction(this, this@CourierWarehousesKbtFragment)
                    }.showOnce(parentFragmentManager, DeliveryTypeVoteFragment.TAG)
                }

                is OrdersMapState.DeliveryTypeSelected -> {

                }

                is OrdersMapState.InitWH -> {
                    ui.warehouseCard.root.isVisible = false
                    // If the user arrived from the in-transit KBT screen, the refresh button, menu
                    // and support are hidden and the back button shows. Otherwise refresh, menu
                    // and support show and back is hidden.
                    ui.refreshDataBtn.isVisible = !viewModel.isKbtIntransitPreviousScreen()
                    if (viewModel.isKbtIntransitPreviousScreen()) {
                        showingNavDrawerSideEffect(false, ui.backBtn)
                    } else {
                        showingNavDrawerSideEffect(true, ui.backBtn)
                    }
                    // The box section and the go-to-order button are mutually exclusive. Only one
                    // shows, depending on isDeliveryBox.
                    ui.warehouseCard.cardBox.isVisible = state.isDeliveryBox
                    ui.warehouseCard.goToOrder.isVisible = !state.isDeliveryBox
                    // Rebinds refresh to reload warehouses. This undoes any gotoOrders or
                    // getFreeReturnOffices binding that a card button set.
                    ui.refreshDataBtn.setDelayClickListener { viewModel.refreshWH() }
                }

                is OrdersMapState.DeselectWH -> {
                    ui.warehouseCard.root.isVisible = false
                    ui.refreshDataBtn.isVisible = true
                    ui.refreshDataBtn.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(), R.anim.fade_in
                        )
                    )
                }

                is OrdersMapState.SelectedWH -> {
                    ui.warehouseCard.root.isVisible = true
                    ui.refreshDataBtn.isVisible = false
                    // The selected warehouse is saved in the view model before the card is filled,
                    // so later actions such as gotoOrders can use it.
                    viewModel.setSelectedWH(state.selectedWH)
                    ui.warehouseCard.warehouseInfo.nameWarehouse.text =
                        getString(R.string.courier_selected_warehouse_title, state.selectedWH.name)
                    ui.warehouseCard.warehouseInfo.warehouseArrivedAddress.text =
                        state.selectedWH.address
                    ui.warehouseCard.warehouseInfo.distanceLocation.text = state.distance
                    ui.warehouseCard.root.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(), R.anim.fade_in
                        )
                    )
                    showingNavDrawerSideEffect(false, ui.backBtn)
                    ui.supportButton.show()
                }

                is OrdersMapState.InitOrders -> {
                    // Fills the hint with the warehouse address. The hint becomes visible only
                    // when boxToWhBtn is pressed.
                    ui.officeToWarehouseHint.warehouseAddressTextView.text = state.warehouseAddress
                    ui.refreshDataBtn.isVisible = true
                    showingNavDrawerSideEffect(false, ui.backBtn)
                    ui.supportButton.show()
                }

                is OrdersMapState.OrderDetail -> {
                    ui.refreshDataBtn.isVisible = false
                    showingNavDrawerSideEffect(false, ui.backBtn)
                    ui.supportButton.show()
                    // The isDemo flag is passed on, but showBottomSheetOrderDetails only makes the
                    // sheet visible.
                    showBottomSheetOrderDetails(state.isDemo)
                }

                is OrdersMapState.HideOfficeInfo -> {
                    ui.addressDetailLayoutItem.root.isVisible = false
                }

                is OrdersMapState.HideReturnOfficeInfo -> {
                    // The view model's hideHint flag decides whether the office hint or the
                    // navigation buttons change. See hideReturnOfficeCard.
                    hideReturnOfficeCard(state.hideHint)
                }

                is OrdersMapState.ShowReturnOfficeInfo -> {
                    ui.returnOfficeCard.run {
                        addressDetail.text = state.card.address
                        timeWorkDetail.text = state.card.timeWork
                        boxCount.text = state.card.boxCountInfo
                        geoInfo.text = state.card.geoInfoText
                        // A nearby office gets green distance text and an enabled load-boxes
                        // button. Any other office gets yellow text and a disabled button.
                        geoInfo.setTextColor(
                            requireContext().getColor(
                                if (state.card.isNear) R.color.basicGreen
                                else R.color.yellow
                            )
                        )
                        loadReturnBoxesBtn.isEnabled = state.card.isNear
                        root.isVisible = true
                    }
                    ui.refreshDataBtn.isVisible = false
                    // Passing true shows the menu and support buttons and hides the back button
                    // while the return office card is open.
                    showingNavDrawerSideEffect(true, ui.backBtn)
                }

                is OrdersMapState.ShowOfficeInfo -> {
                    // Re-applies the sheet's own state. A VISIBLE sheet stays visible, and an
                    // INVISIBLE or GONE sheet ends up GONE.
                    ui.orderDetails.root.isVisible = isBottomSheetExpanded()

                    // If getDrawable returns null for the icon id, the previous icon stays.
                    ResourcesCompat.getDrawable(resources, state.icon, null)
                        ?.let { ui.addressDetailLayoutItem.iconAddress.setImageDrawable(it) }

                    ui.addressDetailLayoutItem.addressDetail.text = state.address
                    // Each listed prefix is greyed at its first occurrence in workTime. Prefixes
                    // that are absent are skipped.
                    ui.addressDetailLayoutItem.timeWorkDetail.setText(
                        setTextWithSpan(
                            text = state.workTime,
                            spanText = listOf("пн - вс:", "пн - пт:", "сб - вс:"),
                        ),
                        TextView.BufferType.SPANNABLE,
                    )
                    ui.addressDetailLayoutItem.timeWorkDetail.isVisible = state.workTime.isNotEmpty()

                    // A null avgTime hides both average-time views and shows the refund caption
                    // and top divider instead. A non-null value does the opposite and fills the
                    // text.
                    ui.addressDetailLayoutItem.avgDeliveryTime.isVisible = state.avgTime != null
                    ui.addressDetailLayoutItem.avgDeliveryTimeCap.isVisible = state.avgTime != null
                    ui.addressDetailLayoutItem.refundCaption.isVisible = state.avgTime == null
                    ui.addressDetailLayoutItem.topDivider.isVisible = state.avgTime == null
                    ui.addressDetailLayoutItem.avgDeliveryTime.text = state.avgTime ?: ""

                    // The fade runs only if the card is not already visible. Otherwise a repeat
                    // ShowOfficeInfo would reset alpha to 0 and fade a card that is already shown.
                    if (ui.addressDetailLayoutItem.root.visibility != View.VISIBLE) {
                        fadeIn(ui.addressDetailLayoutItem.root).start()
                    }
                }

                is OrdersMapState.ToRegistrationDialog -> {
                    showRegistrationDialogConfirmInfo()
                }

                is OrdersMapState.ToOooBanConfirmDialogDialog -> {
                    showErrorRegDlg()
                }

                is OrdersMapState.NavigateToTimer -> {
                    // Supervisors go to the loading screen, and everyone else goes to the order
                    // timer with the isKtask flag.
                    navigateToTimer(state.isKtask, state.isSuperVisor)
                }

                is OrdersMapState.ChangeCarNumber -> {
                    CarTypesFragmentBottomSheet.newInstanceWithArgs().apply {
                        setCancelable(true)
                        // The second callback argument is ignored. Only the chosen CarInfo is
                        // formatted and shown.
                        onConfirmButtonListener = { carInfo, _ ->
                            updateUiCarNumber(carInfo)
                            dismiss()
                        }
                    }.showOnce(parentFragmentManager, CarTypesFragmentBottomSheet.TAG)
                }

                is OrdersMapState.SetCarNumber -> {
                    // A state that is neither Empty nor Indicated would pass false and a null
                    // carInfo.
                    val carInfo = if (state.carInfo is CarInfoState.Indicated) state.carInfo.carInfo else null
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                        state.carInfo is CarInfoState.Empty,
                        carInfo,
                    )
                }

                is OrdersMapState.NavigateToRegistration -> {
                    navigateToRegistration()
                }

                is OrdersMapState.CloseOrder -> {
                    closeOrderOnMap()
                }

                is OrdersMapState.ShowDoorKeyCode -> {
                    // The tag check in childFragmentManager keeps repeated emissions from opening
                    // a second key dialog. TakeReturnBoxWithKeyAction receives the fragment, the
                    // dialog and the state carrying code and officeId.
                    if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                        KeyDoorLockFragment.newInstance(state.code, state.officeId, state.isOut).apply {
                            onConfirmButtonListener = TakeReturnBoxWithKeyAction(this@CourierWarehousesKbtFragment, this, state)
                        }.show(childFragmentManager, KeyDoorLockFragment.TAG)
                    }
                }

                is OrdersMapState.ShowDoorWifi -> {
                    // Same guard as the key dialog. The Wi-Fi dialog also carries the order id,
                    // which TakeReturnBoxWithWifiAction receives with the state.
                    if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                        WifiDoorLockFragment.newInstance(state.officeId, state.wifi, state.orderID).apply {
                            onConfirmButtonListener = TakeReturnBoxWithWifiAction(this@CourierWarehousesKbtFragment, this, state)
                        }.show(childFragmentManager, WifiDoorLockFragment.TAG)
                    }
                }

                is OrdersMapState.AskForCarPhoto -> {
                }

                is OrdersMapState.KbtShiftBtn -> {
                }

                is OrdersMapState.ChangeCarNumberAndGoToOrder -> {
                }

                is OrdersMapState.OpenRoutes -> {
                }
            }
        }

        // Lets the view model switch the refresh button directly, outside of ordersMapState.
        viewModel.refreshBtn.observe { visible ->
            ui.refreshDataBtn.isVisible = visible
        }

        // When the order load completes, the warehouse card is hidden. Wait and other values
        // change nothing.
        viewModel.waitLoaderForOrder.observe { state ->
            when (state) {
                WaitLoader.Complete -> {
                    ui.warehouseCard.root.isVisible = false
                }

                WaitLoader.Wait -> {
                }

                else -> {
                }
            }
        }

        // In demo the three box-to-warehouse controls are hidden. Outside demo they show.
        viewModel.demoState.observe(viewLifecycleOwner) { demo ->
            with(ui) {
                warehouseCard.boxToWhBtn.isVisible = demo.not()
                warehouseCard.boxToWhIcon.isVisible = demo.not()
                warehouseCard.boxToWhTitle.isVisible = demo.not()
            }
            when (demo) {
                true -> {
                    // Demo hides support and locks the drawer. The delivery-type button always
                    // shows, because demo users switch types here.
                    ui.supportButton.hide()
                    (activity as NavDrawerListener).lockNavDrawer()
                    ui.changeDeliveryTypeButton.visibility = View.VISIBLE
                }

                false -> {
                    ui.supportButton.show()
                    // Outside demo the delivery-type button is hidden only when the user came from
                    // the in-transit KBT screen.
                    ui.changeDeliveryTypeButton.visibility =
                        if (viewModel.isKbtIntransitPreviousScreen()) View.GONE else View.VISIBLE
                }

                else -> {}
            }
        }

        // Fills the bottom sheet when an order is opened. A null numsRoute leaves both route rows
        // as they were.
        viewModel.orderDetails.observe { state ->
            when (state) {
                is CourierOrderDetailsInfoUIState.InitOrderDetails -> {
                    showingNavDrawerSideEffect(false, ui.backBtn)
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                        state.carInfo is CarInfoState.Empty,
                        if (state.carInfo is CarInfoState.Indicated) state.carInfo.carInfo else null
                    )
                    ui.orderDetails.selectedKbtOrder.root.isVisible = true
                    state.numsRoute?.let { list ->
                        // The first six route numbers go to the first line, the rest to the second
                        val visibleItems = if (list.size < 7) list else list.subList(0, 6)
                        // For 9 route numbers, row 1 gets indexes 0 to 5 and row 2 gets 6 to 8.
                        // For 6 or fewer, row 2 gets an empty list and is hidden.
                        val invisibleItems = if (list.size > 6) list.subList(6, list.size) else emptyList()

                        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.isVisible = visibleItems.isNotEmpty()
                        polygonAreaKBTLine1Adapter.submitList(visibleItems)

                        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.isVisible = invisibleItems.isNotEmpty()
                        polygonAreaKBTLine2Adapter.submitList(invisibleItems)
                    }
                    ui.orderDetails.apply {
                        // A null kbtRefundCount is shown as 0, and toInt truncates any fraction.
                        // If context is null the text becomes null.
                        selectedKbtOrder.kbtRefundCountTitle.text =
                            context?.getString(R.string.courier_warehouse_refund, state.kbtRefundCount?.toInt() ?: 0)
                        selectedKbtOrder.kbtCount.text = state.cargo
                        addressWarehouse.text = state.warehouseName
                        // The take button shows the cost on its right side and the formatted
                        // reserve on its left.
                        buttonOrderTake.setRightSide(state.cost)
                        buttonOrderTake.setLeftSide(getString(R.string.reserve_in_order, state.reserve))
                    }
                }
            }
        }

        // The tag check keeps a second confirm dialog from stacking. The order sheet is hidden
        // while the dialog is open. Cancel brings it back, and confirm is delegated to
        // ShowOrderDetailsAndConfirmAction.
        viewModel.navigateToDialogConfirmScoreInfo.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(ConfirmOrderBottomDialogFragment.TAG) == null) {
                hideBottomSheetOrders()
                ConfirmOrderBottomDialogFragment.newInstance(it).apply {
                    setCancelable(false)
                    onCancelButtonListener = {
                        showBottomSheetOrderDetails(false)
                    }
                    onConfirmButtonListener = ShowOrderDetailsAndConfirmAction(this@CourierWarehousesKbtFragment, this)
                }.show(childFragmentManager, ConfirmOrderBottomDialogFragment.TAG)
            }
        }

        // Shows pre-loading details once per tag. Reject only dismisses the dialog, and confirm
        // goes to ConfirmOrderAndDismissAction.
        viewModel.preloadingDialog.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(DialogPreLoadingInfoFragment.TAG) == null) {
                DialogPreLoadingInfoFragment.defaultInstance(
                    it.orderNumber,
                    it.driveCarNumber,
                    it.capacity,
                    it.inStock,
                    it.reservedTime,
                ).apply {
                    setCancelable(false)
                    onRejectButtonListener = { dismiss() }
                    onConfirmButtonListener = ConfirmOrderAndDismissAction(this@CourierWarehousesKbtFragment, this)
                }.show(childFragmentManager, DialogPreLoadingInfoFragment.TAG)
            }
        }

        viewModel.navigationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                CourierWarehousesNavigationState.NavigateToBack -> {
                    findNavController().popBackStack()
                }

                is CourierWarehousesNavigationState.NavigateToCourierOrders -> {
                    // Here this navigation state only brings back the refresh button. It does not
                    // leave the screen.
                    ui.refreshDataBtn.isVisible = true
                }

                CourierWarehousesNavigationState.NavigateToRegistration -> {
                    // Clears the back stack up to this fragment and opens the oauth screen, the
                    // same as navigateToRegistration.
                    navigateSafeClearBackStack(
                        R.id.oauthFragment,
                        R.id.courierWarehousesKbtFragment,
                    )
                }

                CourierWarehousesNavigationState.ToUpdateApp -> {
                    findNavController().navigate(
                        CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToCourierVersionControlFragment("")
                    )
                }

                is CourierWarehousesNavigationState.RouteNavigatorToReturnOffice -> {
                    // Builds a URI such as "geo:10.5,20.25" for an external map app. If no
                    // installed app handles geo: URIs, nothing is opened.
                    val uri: Uri = Uri.parse(
                        "geo:" + state.officePoint.latitude + "," + state.officePoint.longitude
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                is CourierWarehousesNavigationState.GetReturnBoxes -> {
                    // Opens the unload screen with the uop object from the state.
                    navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToUnloadOfficeFragment(state.uop))
                }

                CourierWarehousesNavigationState.NavigateToBox -> {
                    navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToCourierWarehousesBoxFragment())
                }

                CourierWarehousesNavigationState.NavigateToMs -> {
                    navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToCourierWarehousesMsFragment())
                }

                CourierWarehousesNavigationState.NavigateToKbt -> {
                }

                CourierWarehousesNavigationState.NavigateToMGT -> {
                    navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToCourierWarehousesMGTFragment())
                }
            }
        }

        // During demo every search state is ignored. Error only turns on the not-found text and
        // leaves the form's visibility as it was.
        viewModel.searchState.observe(viewLifecycleOwner) { state ->
            if (viewModel.demoState.value == true) return@observe
            when (state) {
                SearchFormState.Invisible -> {
                    ui.searchFormView.visibility = View.GONE
                }

                SearchFormState.Visible -> {
                    ui.searchFormView.visibility = View.VISIBLE
                }

                SearchFormState.Error -> {
                    ui.searchFormView.setTextNotFoundVisible(true)
                }

                null -> {
                    return@observe
                }
            }
        }

        // True opens support chat, and false reloads warehouses.
        viewModel.blockedUserSupportClickEffect.observe(viewLifecycleOwner) {
            if (it) openChat() else viewModel.refreshWH()
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) {
            // Recolours the support chat icon to match offline mode.
            ui.supportButton.setChatIconColor(it)
        }
    }

    /**
     * Always hides the card and shows refresh. With hideHints false, the menu and support are
     * hidden and the back button shows. With hideHints true, only the office hint is hidden and
     * the navigation buttons stay as they were.
     */
    internal fun hideReturnOfficeCard(hideHints: Boolean) {
        ui.run {
            returnOfficeCard.root.isVisible = false
            refreshDataBtn.isVisible = true
            if (hideHints.not()) {
                showingNavDrawerSideEffect(
                    visible = false,
                    backBtn,
                )
            } else {
                officeToWarehouseHint.root.isVisible = false
            }
        }
    }

    /**
     * indexOf finds only the first occurrence of each span. For text "xx ab: 10" and span "ab:",
     * start is 3 and end is 6, so characters 3 to 5 get the secondary colour. INCLUSIVE_EXCLUSIVE
     * means text inserted at the start takes the colour and text at the end does not.
     */
    private fun setTextWithSpan(text: String, spanText: List<String>): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        spanText.forEach { span ->
            val startIndex = text.indexOf(span)
            if (startIndex != -1) {
                val endIndex = startIndex + span.length

                spannable.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.labelSecondary, null)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    /**
     * The supervisor flag takes priority. isKtask is passed only on the non-supervisor route.
     */
    private fun navigateToTimer(isKtask: Boolean, isSupervisor: Boolean) {
        if (isSupervisor) {
            navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToKBoxLoadingFragment2())
        } else {
            navigateSafe(
                CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToCourierOrderTimerFragment(
                    isKtask
                )
            )
        }
    }
    /**
     * Returns an animator that has not started, so the caller must call start(). The view becomes
     * VISIBLE when the animation begins, then fades from alpha 0 to 1.
     */
    private fun fadeIn(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            .apply {
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                        }
                    },
                )
            }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initListeners() {
        // The close button asks the view model to step back, then plays only a fade-out animation
        // on the card.
        ui.warehouseCard.warehouseInfo.cardWarehouseClose.setDelayClickListener {
            viewModel.goPrevStep()
            ui.warehouseCard.root.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(), R.anim.fade_out
                )
            )
        }
        // Hides the keyboard, then starts the route search 300 ms later on the view's handler. If
        // the view is already gone, view is null and no search starts.
        ui.searchFormView.onSearchCompleteAction = { searchText ->
            SoftKeyboard.hideKeyBoard(requireActivity())
            view?.postDelayed(
                { viewModel.searchRouteKBT(searchText) },
                300
            )
        }
        ui.refreshDataBtn.setDelayClickListener { viewModel.refreshWH() }
        // Loads orders sized to half the screen height. The refresh button is then rebound to
        // repeat this load instead of reloading warehouses.
        ui.warehouseCard.goToOrderButton.setDelayClickListener {
            viewModel.gotoOrders(halfHeightDisplay)
            ui.refreshDataBtn.setDelayClickListener { viewModel.gotoOrders(halfHeightDisplay) }
        }
        // Puts a value under the key "warehouse" in the previous back stack entry's saved state,
        // then pops. With no previous entry nothing is saved, but the pop still happens.
        ui.warehouseCard.selectWarehouseSchedule.setDelayClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "warehouse", "Прикол"
            )
            popBackStack()
        }
        // Mirrors the system back handler without the Step1 exit dialog. Arriving from the
        // in-transit KBT screen pops and clears that flag. Otherwise it steps back on the map.
        ui.backBtn.setDelayClickListener {
            if (viewModel.isKbtIntransitPreviousScreen()) {
                popBackStack()
                viewModel.dropPreviewScreen()
            } else viewModel.goPrevStep()
        }
        ui.orderDetails.selectedBoxOrder.taskDistance.setDelayClickListener {
            // Looked up by tag in parentFragmentManager, where it is also shown, so a double tap
            // cannot open two lists. The address items are read from the view model at tap time.
            if (parentFragmentManager.findFragmentByTag(OrdersAddressListDialogFragment.TAG) == null) {
                OrdersAddressListDialogFragment.newInstance(
                    CourierOrderDetailsAddressList(
                        viewModel.getOrderAddressItems()
                    )
                )
                    .apply {
                        setCancelable(true)
                        onConfirmButtonListener = AddressItemClickAction(this@CourierWarehousesKbtFragment, this)
                    }.show(parentFragmentManager, OrdersAddressListDialogFragment.TAG)
            }
        }
        ui.orderDetails.buttonOrderTake.setDelayClickListener {
            // Passes the activity, which the view model needs to confirm taking the order.
            viewModel.onConfirmTakeOrderClick(requireActivity())
        }
        ui.orderDetails.carMarkNumberLayout.setDelayClickListener {
            viewModel.onChangeCarNumberClick()
        }
        ui.addressDetailLayoutItem.cardWarehouseClose.setDelayClickListener {
            viewModel.closeShowOfficeInfo()
        }
        ui.changeDeliveryTypeButton.setDelayClickListener {
            viewModel.selectDeliveryTypeDialog()
        }
        ui.supportButton.setDelayClickListener {
            openChat()
        }
        // Does the same as goToOrderButton: loads orders and rebinds refresh to repeat that load.
        ui.warehouseCard.boxToOfficeBtn.setDelayClickListener {
            viewModel.gotoOrders(halfHeightDisplay)
            ui.refreshDataBtn.setDelayClickListener { viewModel.gotoOrders(halfHeightDisplay) }
        }
        ui.warehouseCard.boxToWhBtn.setDelayClickListener {
            // The hint is shown before the request, and refresh is rebound so it reloads free
            // return offices.
            ui.officeToWarehouseHint.root.isVisible = true
            viewModel.getFreeReturnOffices(halfHeightDisplay)
            ui.refreshDataBtn.setDelayClickListener { viewModel.getFreeReturnOffices(halfHeightDisplay) }
        }
        ui.returnOfficeCard.run {
            closeCard.setDelayClickListener {
                viewModel.closeReturnCard()
            }
            makeRouteButton.setDelayClickListener {
                viewModel.makeRouteToReturnOffice()
            }
            // Loading return boxes starts by confirming the car number. The button is enabled only
            // when the office is near.
            loadReturnBoxesBtn.setDelayClickListener {
                viewModel.confirmCarNumber()
            }
        }
    }

    /**
     * Hides the local cards and the sheet first, then steps the view model back, closes office
     * info with true and clears all selected order numbers.
     */
    private fun closeOrderOnMap() {
        ui.addressDetailLayoutItem.root.isVisible = false
        ui.officeToWarehouseHint.root.isVisible = false
        hideBottomSheetOrders()

        viewModel.goPrevStep()
        viewModel.closeShowOfficeInfo(true)
        viewModel.deselectAllNumOrders()
    }

    internal fun hideBottomSheetOrders() {
        ui.orderDetails.root.isVisible = false
    }

    /**
     * Only VISIBLE counts as expanded. INVISIBLE and GONE both return false.
     */
    private fun isBottomSheetExpanded(): Boolean {
        return ui.orderDetails.root.visibility == View.VISIBLE
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showBottomSheetOrderDetails(isDemo: Boolean) {
        ui.orderDetails.root.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so map actions are observed again after returning from another
        // screen.
        viewModel.observeMapAction()
    }

    /**
     * With visible true, the menu and support buttons show and every extra view is hidden. With
     * false it is the reverse. For example, (false, backBtn) hides menu and support and shows
     * backBtn.
     */
    private fun showingNavDrawerSideEffect(visible: Boolean, vararg otherViewsToVisible: View) {
        if (visible) navDrawerActivity().showMenuButton() else navDrawerActivity().hideMenuButton()
        ui.supportButton.isVisible = visible
        otherViewsToVisible.forEach { it.isVisible = visible.not() }
    }

    /**
     * Throws ClassCastException if the activity does not implement NavDrawerListener.
     */
    private fun navDrawerActivity() = activity as NavDrawerListener

    private fun navigateToRegistration() {
        navigateSafeClearBackStack(
            R.id.oauthFragment,
            R.id.courierWarehousesKbtFragment
        )
    }

    private fun showErrorRegDlg() {
        // This dialog shares BaseDefaultDialogBottom.TAG with the warehouse-state dialog, so it is
        // skipped while that dialog is shown.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                icon = R.drawable.ic_info,
                title = getString(R.string.attention_title),
                content = getString(R.string.attention_company_error_subtitle),
                buttonText = getString(R.string.ok_button_title),
            )
            dialog.setCancelable(false)
            dialog.onConfirmButtonListener = { dialog.dismiss() }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * Confirm tells the view model the user agreed to register, then dismisses. Reject only
     * dismisses. The dialog cannot be cancelled, so one of the two buttons must be pressed.
     */
    private fun showRegistrationDialogConfirmInfo() {
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_go_to_reg,
            title = getString(R.string.demo_registration_title_dialog),
            confirmButton = getString(R.string.demo_registration_positive_dialog),
            rejectButton = getString(R.string.demo_registration_negative_dialog),
            content = getString(R.string.demo_registration_message_dialog),
        )
        dialog.setCancelable(false)
        dialog.onRejectButtonListener = { dialog.dismiss() }
        dialog.onConfirmButtonListener = {
            viewModel.onRegistrationConfirmClick()
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Recomputed on every read. For a 2400-pixel-tall display this returns 1200, and for 2339 it
     * returns 1169 (integer division). It throws if the fragment is detached, because of
     * requireContext and requireActivity.
     */
    internal val halfHeightDisplay: Int
        get() {
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later the display's full real height is used. If display is null,
                // the metrics stay zero and the result is 0.
                requireContext().display?.getRealMetrics(displayMetrics)
            } else {
                // Before API 30 the deprecated default display is used; its metrics can be smaller
                // than the real metrics read on newer APIs.
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            return displayMetrics.heightPixels / 2
        }


    private fun initOnBackPressedCallback() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and re-added
        // by the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On Step1 back opens the exit dialog, which requires the activity to be an
                    // AppActivity. Otherwise it behaves like backBtn.
                    if (viewModel.stepState.value == MapSteps.Step1) {
                        (activity as AppActivity).showExitDialog()
                    } else if (viewModel.isKbtIntransitPreviousScreen()) {
                        popBackStack()
                        viewModel.dropPreviewScreen()
                    } else {
                        viewModel.goPrevStep()
                    }
                }
            }
        )
    }
    /**
     * Opens the schedule screen through navigateSafe.
     */
    private fun navigateToKbtShifts() {
        navigateSafe(CourierWarehousesKbtFragmentDirections.actionCourierWarehousesKbtFragmentToScheduleFragment())
    }
    /**
     * Also clears the previous-screen flag when the fragment instance itself is destroyed, not
     * only on the back paths that call dropPreviewScreen.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.dropPreviewScreen()
    }
}
