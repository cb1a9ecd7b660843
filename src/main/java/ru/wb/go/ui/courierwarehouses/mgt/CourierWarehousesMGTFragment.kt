/*
 * Drives a map-based screen that shows warehouses, offices and an order panel for the MGT delivery
 * type, acting only as a view layer over CourierWarehousesMGTViewModel. onViewCreated wires the
 * views, registers the observers, attaches the click listeners and back handling, and then asks
 * the view model for warehouses. Clicks call view model methods, and the resulting states come
 * back through the observers, which toggle cards, open dialogs or navigate. Several branches share
 * the visibility of warehouseCard, refreshDataBtn, backBtn, supportButton and the orderDetails
 * root, so each branch must leave them consistent. Back handling depends on stepState and on
 * isKbtIntransitPreviousScreen.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.animation.Animator
import android.animation.ObjectAnimator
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
import ru.wb.go.core.ui.openChat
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
import ru.wb.go.databinding.CourierWarehouseMgtFragmentBinding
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
 * Views are reached through ui, the CourierWarehouseMgtFragmentBinding inflated from the
 * constructor argument passed to the base class.
 */
class CourierWarehousesMGTFragment :
    BaseServiceFragment<CourierWarehousesMGTViewModel, CourierWarehouseMgtFragmentBinding>(
        CourierWarehouseMgtFragmentBinding::inflate
    ) {

    /**
     * Supplied by Koin's viewModel delegate; it is public and override because the base class
     * declares the property.
     */
    public override val viewModel: CourierWarehousesMGTViewModel by viewModel()

    /**
     * The route numbers are split over two rows, one adapter per row; being lazy fields, the
     * adapters outlive the view, which is why onDestroyView detaches them.
     */
    private val polygonAreaKBTLine1Adapter by lazy { SelectedPolygonOrderListItemAdapter() }
    private val polygonAreaKBTLine2Adapter by lazy { SelectedPolygonOrderListItemAdapter() }

    /**
     * The order matters: adapters are attached in initView before observers can submit lists, and
     * listeners exist before any state arrives. The activity casts here and elsewhere throw if the
     * host activity does not implement the listener interface.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.fitSystemWindowsAndAdjustResize()

        initView()
        initObservable()
        initListeners()
        initOnBackPressedCallback()
        // Runs after initObservable so the results of the refresh reach registered observers.
        viewModel.refreshWH()
        (activity as LockLocationPermissionListener).checkLocationPermissions()
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()
        // Binds the row adapters once per view, ready for the lists submitted in the orderDetails
        // observer.
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.adapter = polygonAreaKBTLine1Adapter
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.adapter = polygonAreaKBTLine2Adapter
        ui.deliveryTypeCaption.text = getString(R.string.delivery_type_mgt)
    }

    /**
     * Maps a car picked in a dialog into the car-number widget. Null input gives a null state, so
     * the widget gets (true, null); an Indicated result gives (false, carInfo); any other format
     * result is also treated as empty.
     */
    internal fun updateUiCarNumber(carInfoFromDialog: CarInfo?) {
        val state = carInfoFromDialog?.let { viewModel.carNumberFormat(it) }
        val carInfo: CarInfo? = if (state is CarInfoState.Indicated) {
            state.carInfo
        } else {
            null
        }
        ui.orderDetails.carMarkNumberLayout.setCarNumberState(
            carInfo == null,
            carInfo
        )
    }

    /**
     * The menu button is shown only outside demo mode (a null demo value counts as not demo), on
     * Step1, and while the warehouse card is hidden, so returning to a selected warehouse keeps
     * the menu hidden.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.demoState.value != true && viewModel.stepState.value == MapSteps.Step1) {
            if (!ui.warehouseCard.root.isVisible) {
                (activity as NavDrawerListener).showMenuButton()
            }
        }
    }

    /**
     * Some observe calls pass viewLifecycleOwner and some use the base-class single-argument
     * observe; the branches below are written as UI reactions only and never change view model
     * state except through its methods.
     */
    private fun initObservable() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }
        // Builds one non-cancelable bottom dialog from a blocked or empty warehouse state; the
        // locals start at neutral values and each branch fills them in.
        viewModel.warehouseState.observe { state ->
            var title = 0
            var content = ""
            var needRefresh = false
            var buttonText = 0
            var icon = 0

            when (state) {
                is CourierWarehouseItemState.Blocked -> {
                    icon = state.icon
                    title = state.title
                    // Only Blocked formats its content string with an argument, the wbID.
                    content = getString(state.content, state.wbID)
                    buttonText = state.buttonText
                }

                is CourierWarehouseItemState.NoOrders -> {
                    icon = state.icon
                    title = state.title
                    buttonText = state.buttonText
                    content = getString(state.content)
                }

                is CourierWarehouseItemState.NoTask -> {
                    icon = state.icon
                    title = state.title
                    buttonText = state.buttonText
                    content = getString(state.content)
                    // NoTask is the only branch that can set needRefresh, so only it reloads
                    // warehouses when confirmed.
                    needRefresh = state.needRefresh
                }
            }
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                icon,
                getString(title),
                getString(buttonText),
                content
            )
            // Not cancelable, so only the confirm button closes it and runs the optional refresh.
            dialog.isCancelable = false
            dialog.onConfirmButtonListener = {
                dialog.dismiss()
                if (needRefresh) {
                    viewModel.refreshWH()
                }
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }

        // Central map-state switch; several branches end by calling showingNavDrawerSideEffect,
        // which flips the menu, support and back buttons together.
        viewModel.ordersMapState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OrdersMapState.SelectDeliveryType -> {
                    // Shown on the parent fragment manager through showOnce with the dialog TAG;
                    // its confirm listener does nothing here.
                    val dialog = DeliveryTypeVoteFragment.newInstance(
                        state.deliveryType,
                        state.isKBTEnabled,
                        state.isMGTEnabled,
                        state.isMSEnabled,
                        state.isBoxEnabled
                    )
                    dialog.isCancelable = true
                    dialog.onConfirmButtonListener = {
                    }
                    dialog.showOnce(parentFragmentManager, DeliveryTypeVoteFragment.TAG)
                }

                // Returns to the warehouse list: hides the card, fades the refresh button in and
                // shows the drawer controls, which hides backBtn.
                OrdersMapState.DeselectWH -> {
                    ui.warehouseCard.root.isVisible = false
                    ui.refreshDataBtn.isVisible = true
                    ui.refreshDataBtn.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.fade_in
                        )
                    )
                    showingNavDrawerSideEffect(true, ui.backBtn)
                }

                // Also handled with no UI change here.
                OrdersMapState.DeliveryTypeSelected -> {}
                is OrdersMapState.InitOrders -> {
                    ui.officeToWarehouseHint.warehouseAddressTextView.text =
                        state.warehouseAddress
                    ui.refreshDataBtn.isVisible = true
                    showingNavDrawerSideEffect(false, ui.backBtn)
                }

                is OrdersMapState.InitWH -> {
                    ui.warehouseCard.root.isVisible = false
                    ui.refreshDataBtn.isVisible = !viewModel.isKbtIntransitPreviousScreen()
                    if (viewModel.isKbtIntransitPreviousScreen() ){
                        showingNavDrawerSideEffect(false, ui.backBtn)
                    }else{
                        showingNavDrawerSideEffect(true, ui.backBtn)
                    }

                    // Box delivery shows cardBox and hides goToOrder, so exactly one of them is
                    // visible.
                    ui.warehouseCard.cardBox.isVisible = state.isDeliveryBox

                    ui.warehouseCard.goToOrder.isVisible = state.isDeliveryBox.not()
                    // Rebinds the refresh click; the same binding is repeated in initListeners and
                    // after each go-to-order click, each replacing the previous listener.
                    ui.refreshDataBtn.setDelayClickListener {
                        viewModel.refreshWH()
                    }
                }

                OrdersMapState.HideOfficeInfo -> {
                    ui.addressDetailLayoutItem.root.isVisible = false
                }

                is OrdersMapState.HideReturnOfficeInfo -> {
                    // hideHint decides whether the office-to-warehouse hint is hidden or the back
                    // button is restored.
                    hideReturnOfficeCard(state.hideHint)
                }

                is OrdersMapState.ShowReturnOfficeInfo -> {
                    with(ui) {
                        returnOfficeCard.addressDetail.text = state.card.address
                        returnOfficeCard.timeWorkDetail.text = state.card.timeWork
                        returnOfficeCard.boxCount.text = state.card.boxCountInfo
                        returnOfficeCard.geoInfo.text = state.card.geoInfoText
                        // Green when the office is near, yellow otherwise; the same isNear flag
                        // enables the load-returned-boxes button.
                        returnOfficeCard.geoInfo.setTextColor(requireContext().getColor(if (state.card.isNear) R.color.basicGreen else R.color.yellow))
                        returnOfficeCard.loadReturnBoxesBtn.isEnabled = state.card.isNear
                        returnOfficeCard.root.isVisible = true
                        refreshDataBtn.isVisible = false
                        showingNavDrawerSideEffect(true, backBtn)
                    }
                }

                is OrdersMapState.ShowOfficeInfo -> {
                    ui.orderDetails.root.isVisible = isBottomSheetExpanded()
                    val iconAddress = ResourcesCompat.getDrawable(
                        this@CourierWarehousesMGTFragment.resources,
                        state.icon,
                        null
                    )
                    // A missing drawable leaves the previous icon in place.
                    iconAddress?.let { ui.addressDetailLayoutItem.iconAddress.setImageDrawable(it) }
                    ui.addressDetailLayoutItem.addressDetail.text =
                        state.address
                    // Day-range labels that setTextWithSpan colours wherever they appear in the
                    // working hours.
                    val spanList = listOf(
                        "пн - вс:",
                        "пн - пт:",
                        "сб - вс:",
                    )
                    ui.addressDetailLayoutItem.timeWorkDetail.setText(
                        setTextWithSpan(
                            state.workTime,
                            spanList
                        ),
                        TextView.BufferType.SPANNABLE
                    )
                    // Empty working hours hide the row completely (GONE), so it takes no space.
                    ui.addressDetailLayoutItem.timeWorkDetail.visibility =
                        if (state.workTime.isNotEmpty()) View.VISIBLE else View.GONE
                    // Average time and refund caption are mutually exclusive: with avgTime the
                    // time and its caption show; without it the refund caption and top divider
                    // show instead.
                    ui.addressDetailLayoutItem.avgDeliveryTime.visibility =
                        if (state.avgTime != null) View.VISIBLE else View.GONE
                    ui.addressDetailLayoutItem.avgDeliveryTimeCap.visibility =
                        if (state.avgTime != null) View.VISIBLE else View.GONE
                    ui.addressDetailLayoutItem.refundCaption.visibility =
                        if (state.avgTime == null) View.VISIBLE else View.GONE
                    ui.addressDetailLayoutItem.topDivider.visibility =
                        if (state.avgTime == null) View.VISIBLE else View.GONE
                    ui.addressDetailLayoutItem.avgDeliveryTime.text = state.avgTime?:""
                    // Fades in only when the card is hidden, so updating a visible card changes
                    // its text without replaying the animation.
                    if (ui.addressDetailLayoutItem.root.isVisible.not()) {
                        fadeIn(ui.addressDetailLayoutItem.root).start()
                    }
                }

                is OrdersMapState.OrderDetail -> {
                    // Opening an order hides refresh, menu and support buttons before the details
                    // panel appears.
                    ui.refreshDataBtn.isVisible = false
                    navDrawerActivity().hideMenuButton()
                    ui.supportButton.hide()

                    showBottomSheetOrderDetails(state.isDemo)
                }

                is OrdersMapState.SelectedWH -> {
                    ui.warehouseCard.root.isVisible = true
                    ui.refreshDataBtn.isVisible = false
                    // Passes the selection back to the view model so later actions refer to this
                    // warehouse.
                    viewModel.setSelectedWH(state.selectedWH)
                    ui.warehouseCard.warehouseInfo.nameWarehouse.text =
                        getString(R.string.courier_selected_warehouse_title, state.selectedWH.name)
                    ui.warehouseCard.warehouseInfo.warehouseArrivedAddress.text =
                        state.selectedWH.address
                    ui.warehouseCard.warehouseInfo.distanceLocation.text =
                        state.distance
                    ui.warehouseCard.root.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.fade_in
                        )
                    )

                    navDrawerActivity().hideMenuButton()
                    ui.supportButton.hide()
                }

                OrdersMapState.ToRegistrationDialog -> {
                    showRegistrationDialogConfirmInfo()
                }
                OrdersMapState.ToOooBanConfirmDialogDialog -> {
                    showErrorRegDlg()
                }

                is OrdersMapState.NavigateToTimer -> navigateToTimer(
                    state.isKtask,
                    state.isSuperVisor
                )

                is OrdersMapState.ChangeCarNumber -> {
                    // Opens the car type sheet on the parent fragment manager; its confirm
                    // listener does nothing here.
                    val carTypeFragmentBottomSheet = CarTypesFragmentBottomSheet
                        .newInstanceWithArgs()
                    carTypeFragmentBottomSheet.isCancelable = true
                    carTypeFragmentBottomSheet.onConfirmButtonListener = { _, _ ->
                    }
                    carTypeFragmentBottomSheet.showOnce(parentFragmentManager)
                }

                is OrdersMapState.SetCarNumber -> {
                    // The empty flag comes from CarInfoState.Empty, not from carInfo being null,
                    // so a state that is neither Indicated nor Empty gives (false, null).
                    val carInfo: CarInfo? = if (state.carInfo is CarInfoState.Indicated) {
                        state.carInfo.carInfo
                    } else {
                        null
                    }
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                        state.carInfo is CarInfoState.Empty,
                        carInfo
                    )
                }

                is OrdersMapState.NavigateToRegistration -> navigateToRegistration()
                is OrdersMapState.CloseOrder -> closeOrderOnMap()

                is OrdersMapState.ShowDoorKeyCode -> {
                    // The tag lookup prevents a second key-code dialog when the state is emitted
                    // again.
                    if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                        val dialog = KeyDoorLockFragment.newInstance(
                            code = state.code,
                            officeId = state.officeId,
                            isOut = state.isOut
                        )
                        dialog.onConfirmButtonListener = {
                        }
                        dialog.show(
                            childFragmentManager,
                            KeyDoorLockFragment.TAG
                        )
                    }
                }

                is OrdersMapState.ShowDoorWifi -> {
                    // Same duplicate guard as the key-code dialog, keyed by the Wi-Fi dialog TAG.
                    if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                        val dialog = WifiDoorLockFragment.newInstance(
                            officeID = state.officeId,
                            wifi = state.wifi,
                            orderID = state.orderID
                        )
                        dialog.onConfirmButtonListener = {
                        }
                        dialog.show(
                            childFragmentManager,
                            WifiDoorLockFragment.TAG
                        )
                    }
                }

                // These states cause no UI change on this screen.
                OrdersMapState.AskForCarPhoto -> {}
                is OrdersMapState.OpenRoutes -> {}
                is OrdersMapState.ChangeCarNumberAndGoToOrder -> {}
                is OrdersMapState.KbtShiftBtn -> {}
            }

        }



        // Direct override of refresh button visibility, independent of the map-state branches.
        viewModel.refreshBtn.observe {
            ui.refreshDataBtn.isVisible = it
        }
        // Only Complete has an effect, hiding the warehouse card once order loading finishes.
        viewModel.waitLoaderForOrder.observe {
            when (it) {
                WaitLoader.Wait -> {}
                WaitLoader.Complete -> {
                    ui.warehouseCard.root.isVisible = false
                }

                else -> {}
            }
        }
        // In demo mode the box-to-warehouse controls are hidden, support is hidden, the drawer is
        // locked and the delivery type can be changed. Outside demo, support shows and the change
        // button is hidden when the previous screen was KBT in transit.
        viewModel.demoState.observe(viewLifecycleOwner) {
            ui.warehouseCard.boxToWhBtn.isVisible = it.not()
            ui.warehouseCard.boxToWhIcon.isVisible = it.not()
            ui.warehouseCard.boxToWhTitle.isVisible = it.not()
            when (it) {
                true -> {
                    ui.supportButton.hide()
                    (activity as NavDrawerListener).lockNavDrawer()
                    ui.changeDeliveryTypeButton.visibility = View.VISIBLE
                }

                false -> {
                    ui.supportButton.show()
                    ui.changeDeliveryTypeButton.isVisible = !viewModel.isKbtIntransitPreviousScreen()
                }
            }
        }

        // Fills the order details panel: car number, route numbers, refund count, cargo, warehouse
        // name and the take-order button.
        viewModel.orderDetails.observe { state ->
            when (state) {
                is CourierOrderDetailsInfoUIState.InitOrderDetails -> {
                    showingNavDrawerSideEffect(false, ui.backBtn)
                    val carInfo: CarInfo? = if (state.carInfo is CarInfoState.Indicated) {
                        state.carInfo.carInfo
                    } else {
                        null
                    }
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                        state.carInfo is CarInfoState.Empty,
                        carInfo
                    )
                    ui.orderDetails.selectedKbtOrder.root.isVisible = true

                    // Route numbers are split into rows of at most six. With 9 numbers, line1
                    // holds indices 0 to 5 and line2 holds 6 to 8; with 6 or fewer, line1 holds
                    // all and line2 is empty. An empty list hides both rows, and a null list
                    // leaves the rows as they were.
                    state.numsRoute?.let { numsRoute ->
                        val line1 = if (numsRoute.size < 7) {
                            numsRoute
                        } else {
                            // subList returns a view of numsRoute rather than a copy, so the
                            // submitted list reflects that source list.
                            numsRoute.subList(0, 6)
                        }

                        val line2 = if (numsRoute.size > 6) {
                            numsRoute.subList(6, numsRoute.size)
                        } else {
                            listOf()
                        }

                        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.isVisible =
                            line1.isNotEmpty()
                        polygonAreaKBTLine1Adapter.submitList(line1)

                        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.isVisible =
                            line2.isNotEmpty()
                        polygonAreaKBTLine2Adapter.submitList(line2)
                    }

                    with(ui.orderDetails) {
                        // A null refund count is shown as 0; if the fragment has no context, the
                        // text is set to null.
                        selectedKbtOrder.kbtRefundCountTitle.text =
                            context?.getString(
                                R.string.courier_warehouse_refund,
                                state.kbtRefundCount ?: 0
                            )
                        selectedKbtOrder.kbtCount.text = state.cargo
                        addressWarehouse.text = state.warehouseName
                        buttonOrderTake.setRightSide(state.cost)
                        buttonOrderTake.setLeftSide(getString(R.string.reserve_in_order, state.reserve))
                    }
                }
            }
        }

        // Hides the order panel, then shows a non-cancelable confirmation unless one with the same
        // tag is already shown; both listeners are empty here.
        viewModel.navigateToDialogConfirmScoreInfo.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(ConfirmOrderBottomDialogFragment.TAG) == null) {
                hideBottomSheetOrders()
                ConfirmOrderBottomDialogFragment.newInstance(it).apply {
                    isCancelable = false
                    onCancelButtonListener = {
                    }
                    onConfirmButtonListener = {
                    }
                }.show(
                    childFragmentManager,
                    ConfirmOrderBottomDialogFragment.TAG
                )
            }
        }

        // Non-cancelable; only the reject button dismisses it, and the tag check stops duplicates.
        viewModel.preloadingDialog.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(DialogPreLoadingInfoFragment.TAG) == null) {
                DialogPreLoadingInfoFragment.defaultInstance(
                    it.orderNumber, it.driveCarNumber, it.capacity, it.inStock, it.reservedTime
                ).apply {
                    isCancelable = false
                    onRejectButtonListener = {
                        dismiss()
                    }
                    onConfirmButtonListener = {
                    }
                }.show(childFragmentManager, DialogPreLoadingInfoFragment.TAG)
            }

        }

        viewModel.navigationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierWarehousesNavigationState.NavigateToCourierOrders -> {
                    // Only makes the refresh button visible; no navigation happens for this state.
                    ui.refreshDataBtn.isVisible = true
                }

                CourierWarehousesNavigationState.NavigateToBack -> {
                    findNavController().popBackStack()
                }

                CourierWarehousesNavigationState.NavigateToRegistration -> navigateSafeClearBackStack(
                    R.id.oauthFragment,
                    R.id.courierWarehousesMGTFragment
                )

                CourierWarehousesNavigationState.ToUpdateApp -> {
                    navigateSafe(
                        CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToCourierVersionControlFragment(
                            ""
                        )
                    )
                }

                is CourierWarehousesNavigationState.RouteNavigatorToReturnOffice -> {
                    // Builds a geo URI from latitude and longitude, for example geo:55.7,37.6, for
                    // an external map app.
                    val uri =
                        Uri.parse("geo:${state.officePoint.latitude},${state.officePoint.longitude}")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    // Any exception from startActivity, such as no app handling the geo scheme, is
                    // discarded, so the tap does nothing.
                    runCatching { startActivity(intent) }
                }

                is CourierWarehousesNavigationState.GetReturnBoxes -> {
                    // Passes the office id under the argument name courierUnloadOfficeIdKey.
                    navigateSafe(
                        CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToUnloadOfficeFragment(
                            courierUnloadOfficeIdKey = state.uop
                        )
                    )
                }

                CourierWarehousesNavigationState.NavigateToBox -> {
                    navigateSafe(
                        CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToCourierWarehousesBoxFragment()
                    )
                }

                CourierWarehousesNavigationState.NavigateToMs -> {
                    navigateSafe(
                        CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToCourierWarehousesMsFragment()
                    )
                }

                CourierWarehousesNavigationState.NavigateToKbt -> {
                    navigateSafe(
                        CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToCourierWarehousesKbtFragment()
                    )
                }

                // Already on the MGT screen, so nothing happens.
                CourierWarehousesNavigationState.NavigateToMGT -> {}
            }
        }
        // Search states are ignored in demo mode; Error only shows the not-found text and leaves
        // visibility unchanged.
        viewModel.searchState.observe(viewLifecycleOwner) {
            if (viewModel.demoState.value != true) {
                when (it) {
                    SearchFormState.Visible -> ui.searchFormView.isVisible = true
                    SearchFormState.Invisible -> ui.searchFormView.isVisible = false
                    SearchFormState.Error -> ui.searchFormView.setTextNotFoundVisible(true)
                    else -> {}
                }
            }
        }
        // True opens the support chat; false reloads warehouses.
        viewModel.blockedUserSupportClickEffect.observe(viewLifecycleOwner) { isForRegistration ->
            if (isForRegistration) {
                openChat()
            } else {
                viewModel.refreshWH()
            }
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.supportButton.setChatIconColor(it)
        }

    }

    /**
     * Hides the return-office card and restores refresh. hideHints true hides the
     * office-to-warehouse hint; false keeps it and switches the drawer controls to the back
     * button.
     */
    internal fun hideReturnOfficeCard(hideHints: Boolean) {
        with(ui) {
            returnOfficeCard.root.isVisible = false
            refreshDataBtn.isVisible = true
            if (hideHints) {
                officeToWarehouseHint.root.isVisible = false
            } else {
                showingNavDrawerSideEffect(false, backBtn)
            }
        }
    }

    /**
     * Colours the first occurrence of each label only, because indexOf finds one match. For
     * example, an eight-character label at index 0 is coloured over [0, 8); a label that is absent
     * is skipped.
     */
    private fun setTextWithSpan(text: String, spanTexts: List<String>): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        spanTexts.forEach { span ->
            val index = text.indexOf(span)
            if (index != -1) {
                val start = index
                val end = index + span.length
                spannable.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.labelSecondary, null
                        )
                    ), // цвет спана
                    start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Supervisors go to the K-box loading screen whatever isKtask is; other users reach the order
     * timer with isKtask passed on.
     */
    private fun navigateToTimer(
        isKtask: Boolean,
        isSupervisor: Boolean
    ) {
        if (isSupervisor) {
            navigateSafe(
                CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToKBoxLoadingFragment2()
            )
        } else {
            navigateSafe(
                CourierWarehousesMGTFragmentDirections.actionCourierWarehousesMGTFragmentToCourierOrderTimerFragment(
                    isKtask = isKtask
                )
            )
        }
    }

    /**
     * This animates alpha from 0 to 1. The view is made visible
     * when the animation starts, which lets a hidden view be faded into sight.
     */
    private fun fadeIn(view: View): ObjectAnimator {
        // The animator is returned unstarted; the caller must call start(), as the ShowOfficeInfo
        // branch does.
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    private fun initListeners() {

        // The view model is told first, then the card fades out; visibility itself is changed by
        // later state updates.
        ui.warehouseCard.warehouseInfo.cardWarehouseClose.setDelayClickListener {
            viewModel.closeWarehouse()
            ui.warehouseCard.root.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_out
                )
            )

        }
        // The keyboard is hidden first and the search runs 300 ms later; if the fragment has no
        // view when the action fires, nothing is posted.
        ui.searchFormView.onSearchCompleteAction = { text ->
            SoftKeyboard.hideKeyBoard(requireActivity())
            view?.postDelayed({
                viewModel.searchRouteKBT(text)
            }, 300L)
        }
        ui.refreshDataBtn.setDelayClickListener {
            viewModel.refreshWH()
        }
        ui.warehouseCard.goToOrderButton.setDelayClickListener {
            // Passes half the screen height in pixels, e.g. 1200 on a 2400-pixel display.
            viewModel.gotoOrders(getHalfHeightDisplay())
            ui.refreshDataBtn.setDelayClickListener {
                viewModel.refreshWH()
            }
        }

        // Same logic as the system back callback, but without the Step1 exit dialog.
        ui.backBtn.setDelayClickListener {
            if (viewModel.isKbtIntransitPreviousScreen()){
                popBackStack()
                viewModel.dropPreviewScreen()
            }else{
                viewModel.goPrevStep()
            }
        }
        ui.orderDetails.selectedBoxOrder.taskDistance.setDelayClickListener {
            // Shown on the parent fragment manager, with a tag check to avoid duplicates.
            if (parentFragmentManager.findFragmentByTag(OrdersAddressListDialogFragment.TAG) == null) {
                OrdersAddressListDialogFragment.newInstance(CourierOrderDetailsAddressList(viewModel.getOrderAddressItems())).apply {
                    isCancelable = true
                    onConfirmButtonListener = { _, _ ->
                    }
                }.show(parentFragmentManager, OrdersAddressListDialogFragment.TAG)
            }
        }

        ui.orderDetails.buttonOrderTake.setDelayClickListener {
            // The activity is passed to the view model with the click.
            viewModel.onConfirmTakeOrderClick(requireActivity())
        }
        // Click actions are separate classes that receive the view model.
        ui.orderDetails.carMarkNumberLayout.setDelayClickListener(OnChangeCarNumberClickAction(viewModel))
        ui.addressDetailLayoutItem.cardWarehouseClose.setDelayClickListener {
            viewModel.closeShowOfficeInfo(false)
        }
        ui.changeDeliveryTypeButton.setDelayClickListener {
            viewModel.selectDeliveryTypeDialog()
        }
        ui.supportButton.setDelayClickListener {
            openChat()
        }

        with(ui.warehouseCard) {
            boxToOfficeBtn.setDelayClickListener {
                viewModel.gotoOrders(getHalfHeightDisplay())
                ui.refreshDataBtn.setDelayClickListener {
                    viewModel.refreshWH()
                }
            }
            boxToWhBtn.setDelayClickListener {
                ui.officeToWarehouseHint.root.isVisible = true
                viewModel.getFreeReturnOffices(getHalfHeightDisplay())
                ui.refreshDataBtn.setDelayClickListener {
                    viewModel.refreshWH()
                }
            }
        }
        with(ui.returnOfficeCard) {
            closeCard.setDelayClickListener(CloseReturnCardAction(viewModel))
            makeRouteButton.setDelayClickListener(MakeRouteToReturnOfficeAction(viewModel))
            loadReturnBoxesBtn.setDelayClickListener(ConfirmCarNumberAction(viewModel))
        }
    }

    /**
     * Hides the office and hint cards and the order panel, then asks the view model to go back a
     * step, close the office info and clear the selected route numbers.
     */
    private fun closeOrderOnMap() {
        with(ui) {
            addressDetailLayoutItem.root.isVisible = false
            officeToWarehouseHint.root.isVisible = false

            hideBottomSheetOrders()
            viewModel.goPrevStep()

            viewModel.closeShowOfficeInfo(true)
            viewModel.deselectAllNumOrders()
        }
    }

     /**
      * Visibility of the orderDetails root is the only panel state; no bottom sheet behaviour is
      * used.
      */
     fun hideBottomSheetOrders() {
        ui.orderDetails.root.isVisible = false
    }

    /**
     * Reads that same visibility as the panel's expanded state.
     */
    private fun isBottomSheetExpanded(): Boolean {
        return ui.orderDetails.root.isVisible
    }

    private fun showBottomSheetOrderDetails(isDemo: Boolean) {
        // Shows the order details panel by making its root visible.
        ui.orderDetails.root.isVisible = true
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, including returns from screens opened here.
        viewModel.observeMapAction()
    }

    /**
     * Keeps the drawer controls and the given views opposite each other. With true, the menu and
     * support buttons show and backBtn hides; with false, the reverse.
     */
    private fun showingNavDrawerSideEffect(showNavDrawer: Boolean, vararg views: View) {
        if (showNavDrawer) navDrawerActivity().showMenuButton() else navDrawerActivity().hideMenuButton()
        ui.supportButton.isVisible = showNavDrawer
        views.forEach {
            it.isVisible = showNavDrawer.not()
        }
    }

    private fun navDrawerActivity() =
        (activity as NavDrawerListener)

    private fun navigateToRegistration() =
        navigateSafeClearBackStack(
            R.id.oauthFragment,
            R.id.courierWarehousesMGTFragment
        )

    private fun showErrorRegDlg() {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_info,
                getString(R.string.attention_title),
                getString(R.string.ok_button_title),
                getString(R.string.attention_company_error_subtitle)
            ).apply {
                isCancelable = false
                onConfirmButtonListener = {
                    dismiss()
                }
            }.show(
                childFragmentManager,
                BaseDefaultDialogBottom.TAG
            )
        }
    }

    private fun showRegistrationDialogConfirmInfo() {
        BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_go_to_reg,
            title = getString(R.string.demo_registration_title_dialog),
            confirmButton = getString(R.string.demo_registration_positive_dialog),
            rejectButton = getString(R.string.demo_registration_negative_dialog),
            content = getString(R.string.demo_registration_message_dialog),
        ).apply {
            isCancelable = false
            onRejectButtonListener = {
                dismiss()
            }

            onConfirmButtonListener = {
                viewModel.onRegistrationConfirmClick()
                dismiss()
            }
        }.show(
            childFragmentManager,
            BaseDefaultDialogBottom.TAG
        )
    }

    /**
     * Since Android R the real metrics of the context display are used, which include system bars;
     * older versions use the app-area metrics of the default display, so the values can differ. A
     * null display leaves metrics at zero, giving 0. Integer division rounds down: 2341 gives
     * 1170.
     */
    fun getHalfHeightDisplay(): Int {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().display?.getRealMetrics(metrics)
        } else {
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        }
        return metrics.heightPixels / 2
    }

    override fun onDestroyView() {
        // Detached before super, while the binding is still usable, so the lazy adapters do not
        // keep the destroyed views.
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine1.adapter = null
        ui.orderDetails.selectedKbtOrder.polygonAreaKBTLine2.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the remembered previous screen when the fragment is destroyed, matching the back
        // paths that also drop it.
        viewModel.dropPreviewScreen()
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is removed with the view. On Step1 back opens
     * the activity exit dialog; otherwise it pops back to the KBT in-transit screen or steps the
     * map back.
     */
    private fun initOnBackPressedCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.stepState.value== MapSteps.Step1) {
                        (activity as AppActivity).showExitDialog()
                    } else{
                        if (viewModel.isKbtIntransitPreviousScreen()){
                            popBackStack()
                            viewModel.dropPreviewScreen()
                        }else{
                            viewModel.goPrevStep()
                        }
                    }
                }
            }
        )
    }
}
