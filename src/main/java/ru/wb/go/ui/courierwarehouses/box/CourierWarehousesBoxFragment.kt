/*
 * Box-delivery map screen that turns CourierWarehousesBoxViewModel's LiveData into cards, sheets
 * and dialogs and sends every click back to the view model. onViewCreated sets up views, observers
 * and listeners, installs a back handler, then asks for warehouses; resumeInit runs on each
 * resume. Map and navigation states each pass through one when over their types. Most dialogs
 * first check childFragmentManager for their tag, so a repeated emission does not stack a second
 * copy. Named listener classes receive this fragment and the dialog they close, and
 * showingNavDrawerSideEffect keeps the back, menu and support buttons consistent.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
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
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.databinding.CourierWarehouseBoxFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment
import ru.wb.go.ui.courierwarehouses.adapter.SelectedBoxOrdersAdapter
import ru.wb.go.ui.courierwarehouses.carphoto.showPhotosRequestDialog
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
 * Map screen for box delivery: warehouses, their box routes (up to three combined), the route
 * details and reservation, and the return office flow.
 */
class CourierWarehousesBoxFragment :
    BaseServiceFragment<CourierWarehousesBoxViewModel, CourierWarehouseBoxFragmentBinding>(
        CourierWarehouseBoxBindingInflater
    ) {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must come from one thread.
     * The result is cast to CourierWarehousesBoxViewModel, and any other type fails on first use
     * with ClassCastException.
     */
    public override val viewModel: CourierWarehousesBoxViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLazyLambda(this, null, FragmentLambda(this), null, null)() as CourierWarehousesBoxViewModel
    }

    /**
     * Created once per fragment rather than per view, and bound to this fragment through
     * BoxOrderSelectedHandler; onDestroyView detaches it from the old list.
     */
    private val boxOrdersAdapter by lazy { SelectedBoxOrdersAdapter(BoxOrderSelectedHandler(this)) }

    /**
     * Half the display height in pixels, the map's bottom offset while a card covers the map.
     */
    val halfHeightDisplay: Int
        get() {
            val displayMetrics = DisplayMetrics()
            // On Android R and later the context's display may be null, which leaves the metrics
            // at zero and the result at 0. Before R the deprecated window metrics are used.
            // Example: heightPixels 2400 gives 1200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireContext().display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            return displayMetrics.heightPixels / 2
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservable()
        initListeners()
        // Registered with viewLifecycleOwner, so the handler goes away with the view. At Step1,
        // back asks about leaving the app; at any other step, including a null step, it goes back
        // one step.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.stepState.value == MapSteps.Step1)
                        (activity as AppActivity).showExitDialog()
                    else
                        viewModel.goPrevStep()
                }
            })
        // The activity is wrapped in a WeakReference so the view model does not hold it strongly;
        // the take-order button does the same.
        viewModel.refreshWH(WeakReference(activity))
    }

    /**
     * The host must implement NavToolbarListener and KeyboardListener, or these casts throw.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()
        ui.deliveryTypeCaption.text = getString(R.string.delivery_type_box)
        with(ui.orderDetails.selectedBoxOrder.boxOrdersList) {
            // Horizontal strip of the selected route orders, fed by boxOrdersState.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = boxOrdersAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // The menu button comes back only outside demo mode (a null demo value counts as not
        // demo), at Step1, and when no warehouse card is open.
        if (viewModel.demoState.value != true &&
            viewModel.stepState.value == MapSteps.Step1 && !ui.warehouseCard.root.isVisible
        ) {
            navDrawerActivity().showMenuButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, for example after returning from another
        // screen.
        viewModel.resumeInit()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment. Clearing it here lets the destroyed
        // RecyclerView be released while the adapter is kept for the next view.
        ui.orderDetails.selectedBoxOrder.boxOrdersList.adapter = null
        super.onDestroyView()
    }

    /**
     * Called with the car chosen in a dialog. A null input, or a formatted state other than
     * Indicated, leaves the layout in its empty state.
     */
    fun updateUiCarNumber(carInfoFromDialog: CarInfo?) {
        val carInfo = carInfoFromDialog?.let {
            (viewModel.carNumberFormat(it) as? CarInfoState.Indicated)?.carInfo
        }
        ui.orderDetails.carMarkNumberLayout.setCarNumberState(carInfo == null, carInfo)
    }

    private fun initObservable() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        // Only Wait and Complete change the progress dialog; other values are ignored.
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
            }
        }
        viewModel.warehouseState.observe { showWarehouseStateDialog(it) }
        viewModel.ordersMapState.observe(viewLifecycleOwner) { onOrdersMapState(it) }
        viewModel.refreshBtn.observe { ui.refreshDataBtn.isVisible = it == true }
        // Only completion of an order load hides the warehouse card.
        viewModel.waitLoaderForOrder.observe {
            if (it == WaitLoader.Complete) ui.warehouseCard.root.isVisible = false
        }
        // Demo mode hides the box-to-warehouse controls and support, shows the registration button
        // and locks the drawer. This observer does not unlock the drawer when demo turns off.
        viewModel.demoState.observe(viewLifecycleOwner) { isDemo ->
            ui.warehouseCard.boxToWhBtn.isVisible = !isDemo
            ui.warehouseCard.boxToWhIcon.isVisible = !isDemo
            ui.warehouseCard.boxToWhTitle.isVisible = !isDemo
            ui.toRegistration.isVisible = isDemo
            ui.supportButton.isVisible = !isDemo
            if (isDemo) navDrawerActivity().lockNavDrawer()
        }
        viewModel.orderDetails.observe { state ->
            if (state is CourierOrderDetailsInfoUIState.InitOrderDetails) showOrderDetails(state)
        }
        // A null list becomes empty. With one order the strip, minus and return buttons stay
        // hidden, and from two orders on they appear. The plus button depends only on
        // isRouteCombiningAllowed.
        viewModel.boxOrdersState.observe(viewLifecycleOwner) { state ->
            val orders = state.orders.orEmpty()
            boxOrdersAdapter.submitList(orders)
            with(ui.orderDetails.selectedBoxOrder) {
                boxOrdersList.isVisible = orders.size > 1
                boxPlusRouteBtn.isVisible = state.isRouteCombiningAllowed
                boxMinusRouteBtn.isVisible = orders.size > 1
                boxReturnBtn.isVisible = orders.size > 1
            }
        }
        viewModel.favoriteRouteVisibility.observe(viewLifecycleOwner) {
            ui.orderDetails.addFavoriteRouteBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (it) R.drawable.ic_star else R.drawable.ic_unfilled_star,
                    null
                )
            )
        }
        // Skips a null payload and a dialog already on screen. The orders sheet is hidden first,
        // and the dialog cannot be cancelled, so it closes only by a button: cancel shows the
        // order details again and confirm runs ConfirmOrderAction.
        viewModel.navigateToDialogConfirmScoreInfo.observe(viewLifecycleOwner) { data ->
            if (data == null ||
                childFragmentManager.findFragmentByTag(ConfirmOrderBottomDialogFragment.TAG) != null
            ) return@observe
            hideBottomSheetOrders()
            val dialog = ConfirmOrderBottomDialogFragment.newInstance(data)
            dialog.isCancelable = false
            dialog.onCancelButtonListener = ShowOrderDetailsAction(this)
            dialog.onConfirmButtonListener = ConfirmOrderAction(this, data, dialog)
            dialog.show(childFragmentManager, ConfirmOrderBottomDialogFragment.TAG)
        }
        // Same tag guard as above. Reject only dismisses, and confirm runs
        // ConfirmPreLoadingAction.
        viewModel.preloadingDialog.observe(viewLifecycleOwner) { info ->
            if (childFragmentManager.findFragmentByTag(DialogPreLoadingInfoFragment.TAG) != null) return@observe
            val dialog = DialogPreLoadingInfoFragment.defaultInstance(
                info.orderNumber, info.driveCarNumber, info.capacity, info.inStock, info.reservedTime
            )
            dialog.isCancelable = false
            dialog.onRejectButtonListener = DismissPreLoadingDialogAction(dialog)
            dialog.onConfirmButtonListener = ConfirmPreLoadingAction(this, dialog)
            dialog.show(childFragmentManager, DialogPreLoadingInfoFragment.TAG)
        }
        viewModel.navigationState.observe(viewLifecycleOwner) { onNavigationState(it) }
        viewModel.searchState.observe(viewLifecycleOwner) {
            // Search states are ignored in demo mode. Error keeps the form and shows its not-found
            // text.
            if (viewModel.demoState.value == true) return@observe
            when (it) {
                SearchFormState.Visible -> ui.searchFormView.show()
                SearchFormState.Invisible -> ui.searchFormView.hide()
                SearchFormState.Error -> ui.searchFormView.setTextNotFoundVisible(true)
                else -> {}
            }
        }
        viewModel.blockedUserSupportClickEffect.observe(viewLifecycleOwner) {
            // True opens the support chat; false reloads the warehouses instead.
            if (it) openChat() else viewModel.refreshWH()
        }
        viewModel.offlineMode.observe(viewLifecycleOwner) { ui.supportButton.setChatIconColor(it) }
    }

    private fun showWarehouseStateDialog(state: CourierWarehouseItemState) {
        // needRefresh is filled only for NoTask, so Blocked and NoOrders hand StateDismissAction
        // false. The Ref lets the value be set inside the when and read later by the action.
        val needRefresh = Ref.BooleanRef()
        // Blocked formats its content with state.wbID; the other two use plain content.
        val dialog = when (state) {
            is CourierWarehouseItemState.Blocked -> BaseDefaultDialogBottom.singleButtonInstance(
                state.icon, getString(state.title), getString(state.buttonText),
                getString(state.content, state.wbID)
            )
            is CourierWarehouseItemState.NoOrders -> BaseDefaultDialogBottom.singleButtonInstance(
                state.icon, getString(state.title), getString(state.buttonText), getString(state.content)
            )
            is CourierWarehouseItemState.NoTask -> {
                needRefresh.element = state.needRefresh
                BaseDefaultDialogBottom.singleButtonInstance(
                    state.icon, getString(state.title), getString(state.buttonText), getString(state.content)
                )
            }
        }
        // Not cancelable: the dialog closes only through its button.
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = StateDismissAction(state, this, dialog, needRefresh)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun onOrdersMapState(state: OrdersMapState) {
        when (state) {
            is OrdersMapState.SelectDeliveryType -> {
                // This dialog is shown once on parentFragmentManager, unlike the child dialogs of
                // this screen.
                val dialog = DeliveryTypeVoteFragment.newInstance(
                    state.deliveryType,
                    state.isKBTEnabled,
                    state.isMGTEnabled,
                    state.isMSEnabled,
                    state.isBoxEnabled
                )
                dialog.onConfirmButtonListener = DeliveryTypeChosenHandler(dialog, this)
                dialog.showOnce(parentFragmentManager, DeliveryTypeVoteFragment.TAG)
            }

            is OrdersMapState.InitWH -> {
                // isDeliveryBox decides which one of cardBox and goToOrder is visible; the menu
                // comes back and the back button hides.
                ui.warehouseCard.root.isVisible = false
                ui.refreshDataBtn.isVisible = true
                ui.warehouseCard.cardBox.isVisible = state.isDeliveryBox
                ui.warehouseCard.goToOrder.isVisible = !state.isDeliveryBox
                showingNavDrawerSideEffect(true, ui.backBtn)
            }

            OrdersMapState.DeselectWH -> {
                ui.warehouseCard.root.isVisible = false
                ui.refreshDataBtn.isVisible = true
                // The refresh button fades back in as the warehouse is deselected.
                ui.refreshDataBtn.startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                )
                showingNavDrawerSideEffect(true, ui.backBtn)
            }

            is OrdersMapState.SelectedWH -> {
                // The selection is handed back to the view model before the card is filled. The
                // card then fades in with refresh, menu and support hidden.
                viewModel.setSelectedWH(state.selectedWH)
                ui.warehouseCard.root.isVisible = true
                ui.refreshDataBtn.isVisible = false
                ui.warehouseCard.warehouseInfo.nameWarehouse.text =
                    getString(R.string.courier_selected_warehouse_title, state.selectedWH.name)
                ui.warehouseCard.warehouseInfo.warehouseArrivedAddress.text = state.selectedWH.address
                ui.warehouseCard.warehouseInfo.distanceLocation.text = state.distance
                ui.warehouseCard.root.startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                )
                navDrawerActivity().hideMenuButton()
                ui.supportButton.hide()
            }

            is OrdersMapState.InitOrders -> {
                ui.officeToWarehouseHint.warehouseAddressTextView.text = state.warehouseAddress
                // The office-to-warehouse hint appears only for return-box delivery, and the
                // routes button sits above the search form with its long label.
                ui.officeToWarehouseHint.root.isVisible = state.isReturnBoxDelivery
                ui.refreshDataBtn.isVisible = true
                ui.showRoutesBtn.isVisible = state.isVisibleFavoriteRoutesBtn
                ui.showRoutesBtn.adjustBottomPosition(true, ui.searchFormView.id)
                ui.showRoutesBtn.setLongText()
                // Order list step: back button shown, menu and support hidden.
                showingNavDrawerSideEffect(false, ui.backBtn)
            }

            is OrdersMapState.OrderDetail -> {
                // Favourites are hidden in demo. The routes button moves above the order sheet
                // with its short label before the details are shown.
                ui.orderDetails.addFavoriteRouteBtn.isVisible = !state.isDemo
                ui.showRoutesBtn.adjustBottomPosition(true, ui.orderDetails.root.id)
                ui.showRoutesBtn.setShortText()
                navDrawerActivity().hideMenuButton()
                ui.supportButton.hide()
                ShowOrderDetailsAction(this).invoke()
            }

            OrdersMapState.HideOfficeInfo -> ui.addressDetailLayoutItem.root.isVisible = false

            is OrdersMapState.ShowOfficeInfo -> {
                // The icon is replaced only when the drawable resolves.
                ResourcesCompat.getDrawable(resources, state.icon, null)?.let {
                    ui.addressDetailLayoutItem.iconAddress.setImageDrawable(it)
                }
                ui.addressDetailLayoutItem.addressDetail.text = state.address
                ui.addressDetailLayoutItem.timeWorkDetail.text = state.workTime
                ui.addressDetailLayoutItem.timeWorkDetail.isVisible = state.workTime.isNotEmpty()
                // avgTime picks the layout. When it is present, the average delivery rows show and
                // the refund caption and divider hide. When it is null, the opposite happens and
                // the time text is empty.
                ui.addressDetailLayoutItem.avgDeliveryTime.isVisible = state.avgTime != null
                ui.addressDetailLayoutItem.avgDeliveryTimeCap.isVisible = state.avgTime != null
                ui.addressDetailLayoutItem.refundCaption.isVisible = state.avgTime == null
                ui.addressDetailLayoutItem.topDivider.isVisible = state.avgTime == null
                ui.addressDetailLayoutItem.avgDeliveryTime.text = state.avgTime ?: ""
                // Only a hidden card fades in, so updating a card already on screen does not
                // replay the animation.
                if (!ui.addressDetailLayoutItem.root.isVisible) {
                    ui.addressDetailLayoutItem.root.fadeIn().start()
                }
            }

            is OrdersMapState.ShowReturnOfficeInfo -> with(ui.returnOfficeCard) {
                addressDetail.text = state.card.address
                timeWorkDetail.text = state.card.timeWork
                boxCount.text = state.card.boxCountInfo
                geoInfo.text = state.card.geoInfoText
                // isNear colours the distance text green (yellow otherwise) and is the only thing
                // that enables the load button.
                geoInfo.setTextColor(
                    requireContext().getColor(if (state.card.isNear) R.color.basicGreen else R.color.yellow)
                )
                loadReturnBoxesBtn.isEnabled = state.card.isNear
                root.isVisible = true
                ui.refreshDataBtn.isVisible = false
                showingNavDrawerSideEffect(true, ui.backBtn)
            }

            is OrdersMapState.HideReturnOfficeInfo -> hideReturnOfficeCard(state.hideHint)
            OrdersMapState.ToRegistrationDialog -> showRegistrationDialogConfirmInfo()
            OrdersMapState.ToOooBanConfirmDialogDialog -> showErrorRegDlg()
            is OrdersMapState.NavigateToTimer -> navigateToTimer(state.isKtask, state.isSuperVisor)

            is OrdersMapState.ChangeCarNumber -> {
                // Plain car change: only confirm is wired, to SetCarNumberLambda.
                val sheet = CarTypesFragmentBottomSheet.newInstanceWithArgs(state.isReturnBoxTask)
                sheet.onConfirmButtonListener = SetCarNumberLambda(this, state, sheet)
                sheet.showOnce(childFragmentManager, CarTypesFragmentBottomSheet.TAG)
            }

            is OrdersMapState.ChangeCarNumberAndGoToOrder -> {
                // Same sheet, but confirm goes to AcceptCarInfoLambda and cancel is wired to
                // ConfirmOrderLambda as well.
                val sheet = CarTypesFragmentBottomSheet.newInstanceWithArgs(state.isReturnBoxTask)
                sheet.onConfirmButtonListener = AcceptCarInfoLambda(this, state, sheet)
                sheet.onCancelButtonListener = ConfirmOrderLambda(this, state, sheet)
                sheet.showOnce(childFragmentManager, CarTypesFragmentBottomSheet.TAG)
            }

            is OrdersMapState.SetCarNumber -> {
                // Empty shows the empty layout and Indicated supplies the car info. Any other
                // state shows a non-empty layout with null info.
                val carInfo = (state.carInfo as? CarInfoState.Indicated)?.carInfo
                ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                    state.carInfo is CarInfoState.Empty,
                    carInfo
                )
            }

            OrdersMapState.NavigateToRegistration -> navigateToRegistration()
            OrdersMapState.CloseOrder -> closeOrderOnMap()

            is OrdersMapState.ShowDoorKeyCode -> {
                // Shown only if no key dialog is already attached; the wifi branch below follows
                // the same rule.
                if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                    val dialog = KeyDoorLockFragment.newInstance(state.code, state.officeId, state.isOut)
                    dialog.onConfirmButtonListener = ShowDoorKeyCodeLambda(dialog, this, state)
                    dialog.show(childFragmentManager, KeyDoorLockFragment.TAG)
                }
            }

            is OrdersMapState.ShowDoorWifi -> {
                if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                    val dialog = WifiDoorLockFragment.newInstance(state.officeId, state.wifi, state.orderID)
                    dialog.onConfirmButtonListener = ShowDoorWifiLambda(dialog, this, state)
                    dialog.show(childFragmentManager, WifiDoorLockFragment.TAG)
                }
            }

            // The negative button runs CancelCarPhotoLambda and the positive one runs
            // NavigateToCarPhotosAction.
            OrdersMapState.AskForCarPhoto -> showPhotosRequestDialog(
                childFragmentManager,
                getString(R.string.courier_warehouse_car_photo_dialog_title),
                getString(R.string.courier_warehouse_car_photo_dialog_content),
                getString(R.string.courier_order_photos_request_dialog_negative_btn),
                getString(R.string.courier_order_photos_request_dialog_positive_btn),
                CancelCarPhotoLambda(this),
                NavigateToCarPhotosAction(this)
            )

            is OrdersMapState.OpenRoutes -> navigateSafe(
                CourierWarehousesBoxFragmentDirections
                    .actionCourierWarehousesBoxFragmentToCourierRoutesFragment(whId = state.whId)
            )

            else -> {}
        }
    }

    private fun showOrderDetails(state: CourierOrderDetailsInfoUIState.InitOrderDetails) {
        // The order step shows the back button and hides menu and support.
        showingNavDrawerSideEffect(false, ui.backBtn)
        val carInfo = (state.carInfo as? CarInfoState.Indicated)?.carInfo
        with(ui.orderDetails) {
            // An Empty car state shows the empty layout; only Indicated carries car info.
            carMarkNumberLayout.setCarNumberState(state.carInfo is CarInfoState.Empty, carInfo)
            selectedBoxOrder.root.show()
            selectedBoxOrder.cargo.text = state.cargo
            selectedBoxOrder.taskDistanceTxt.text = getString(
                R.string.distance_from_you_to_warehouses,
                state.taskDistance
            )
            route.text = getString(R.string.route_number, state.numRoute)
            addressWarehouse.text = state.warehouseName
            // The take button shows the cost on the right and the reserve time on the left.
            buttonOrderTake.setRightSide(state.cost)
            buttonOrderTake.setLeftSide(getString(R.string.reserve_in_order, state.reserve))
        }
    }

    private fun onNavigationState(state: CourierWarehousesNavigationState) {
        when (state) {
            CourierWarehousesNavigationState.NavigateToBack -> findNavController().popBackStack()
            // Here this state only brings back the refresh button; no navigation happens.
            CourierWarehousesNavigationState.NavigateToCourierOrders -> ui.refreshDataBtn.isVisible = true
            CourierWarehousesNavigationState.NavigateToRegistration -> navigateToRegistration()
            // The version control screen gets an empty string argument.
            CourierWarehousesNavigationState.ToUpdateApp -> findNavController().navigate(
                CourierWarehousesBoxFragmentDirections
                    .actionCourierWarehousesBoxFragmentToCourierVersionControlFragment("")
            )

            is CourierWarehousesNavigationState.RouteNavigatorToReturnOffice -> try {
                // Asks any map app for a geo URI, for example geo:10.5,20.25 for latitude 10.5 and
                // longitude 20.25.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("geo:${state.officePoint.latitude},${state.officePoint.longitude}")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No installed app can open a geo URI; nothing to open.
            }

            is CourierWarehousesNavigationState.GetReturnBoxes -> navigateSafe(
                CourierWarehousesBoxFragmentDirections
                    .actionCourierWarehousesBoxFragmentToUnloadOfficeFragment(state.uop)
            )

            // The Kbt, Ms and MGT branches switch to the warehouse screens of those delivery
            // types.
            CourierWarehousesNavigationState.NavigateToKbt -> navigateSafe(
                CourierWarehousesBoxFragmentDirections.actionCourierWarehousesBoxFragmentToCourierWarehousesKbtFragment()
            )

            CourierWarehousesNavigationState.NavigateToMs -> navigateSafe(
                CourierWarehousesBoxFragmentDirections.actionCourierWarehousesBoxFragmentToCourierWarehousesMsFragment()
            )

            CourierWarehousesNavigationState.NavigateToMGT -> navigateSafe(
                CourierWarehousesBoxFragmentDirections.actionCourierWarehousesBoxFragmentToCourierWarehousesMGTFragment()
            )

            else -> {}
        }
    }

    private fun initListeners() {
        with(ui) {
            // The view model is told first. The fade-out runs on the card but does not change its
            // visibility here.
            warehouseCard.warehouseInfo.cardWarehouseClose.setDelayClickListener {
                viewModel.closeWarehouse()
                warehouseCard.root.startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
                )
            }
            refreshDataBtn.setDelayClickListener(RefreshWarehousesLambda(this@CourierWarehousesBoxFragment))
            warehouseCard.goToOrderButton.setDelayClickListener(GotoOrdersAction(this@CourierWarehousesBoxFragment))
            warehouseCard.boxToOfficeBtn.setDelayClickListener(GotoOrdersSecondAction(this@CourierWarehousesBoxFragment))
            // The hint is shown before FreeReturnOfficesAction runs.
            warehouseCard.boxToWhBtn.setDelayClickListener {
                officeToWarehouseHint.root.show()
                FreeReturnOfficesAction(this@CourierWarehousesBoxFragment).invoke()
            }
            backBtn.setDelayClickListener { viewModel.goPrevStep() }
            // Tapping the distance opens the address list dialog.
            orderDetails.selectedBoxOrder.taskDistance.setDelayClickListener { showAddressList() }
            orderDetails.buttonOrderTake.setDelayClickListener {
                viewModel.onConfirmTakeOrderClick(WeakReference(activity))
            }
            orderDetails.carMarkNumberLayout.setDelayClickListener { viewModel.onChangeCarNumberClick() }
            orderDetails.addFavoriteRouteBtn.setDelayClickListener { viewModel.onAddFavoriteRouteClick() }
            orderDetails.selectedBoxOrder.boxPlusRouteBtn.setDelayClickListener { viewModel.addBoxOrder() }
            orderDetails.selectedBoxOrder.boxMinusRouteBtn.setDelayClickListener { viewModel.removeBoxOrder() }
            orderDetails.selectedBoxOrder.boxReturnBtn.setDelayClickListener { viewModel.onBoxOrderReturnBtnClicked() }
            showRoutesBtn.setDelayClickListener { viewModel.openRoutes() }
            addressDetailLayoutItem.cardWarehouseClose.setDelayClickListener { viewModel.closeShowOfficeInfo() }
            changeDeliveryTypeButton.setDelayClickListener { viewModel.selectDeliveryTypeDialog() }
            toRegistration.setDelayClickListener { viewModel.onRegistrationConfirmClick() }
            supportButton.setDelayClickListener { openChat() }
            // The search text goes to searchRouteBox when the form reports completion.
            searchFormView.onSearchCompleteAction = { viewModel.searchRouteBox(it) }
            returnOfficeCard.closeCard.setDelayClickListener { viewModel.closeReturnCard() }
            returnOfficeCard.makeRouteButton.setDelayClickListener { viewModel.makeRouteToReturnOffice() }
            // The load button calls confirmCarNumber, not a loading method.
            returnOfficeCard.loadReturnBoxesBtn.setDelayClickListener { viewModel.confirmCarNumber() }
            returnOfficeCard.openDoor.setDelayClickListener { viewModel.openDoor() }
        }
    }

    private fun showAddressList() {
        // The tag guard keeps a single list, and this dialog, unlike the others, can be cancelled.
        if (childFragmentManager.findFragmentByTag(OrdersAddressListDialogFragment.TAG) != null) return
        val dialog = OrdersAddressListDialogFragment.newInstance(
            CourierOrderDetailsAddressList(viewModel.getOrderAddressItems())
        )
        dialog.isCancelable = true
        dialog.onConfirmButtonListener = AddressItemClickHandler(this, dialog)
        dialog.show(childFragmentManager, OrdersAddressListDialogFragment.TAG)
    }

    private fun closeOrderOnMap() {
        // Clears every map overlay of the order step, then tells the view model with true.
        ui.addressDetailLayoutItem.root.hide()
        ui.officeToWarehouseHint.root.hide()
        hideBottomSheetOrders()
        viewModel.closeShowOfficeInfo(true)
    }

    /**
     * Also called from the score confirmation observer before its dialog is shown.
     */
    fun hideBottomSheetOrders() {
        ui.orderDetails.root.hide()
    }

    fun hideReturnOfficeCard(hideHints: Boolean) {
        ui.returnOfficeCard.root.hide()
        ui.refreshDataBtn.show()
        // hideHints true hides the hint too. false keeps the hint and switches to back-button
        // mode.
        if (hideHints) ui.officeToWarehouseHint.root.hide()
        else showingNavDrawerSideEffect(false, ui.backBtn)
    }

    private fun navigateToTimer(isKtask: Boolean, isSuperVisor: Boolean) {
        // Supervisors go to K-box loading whatever isKtask says; everyone else goes to the timer
        // with isKtask.
        if (isSuperVisor) {
            navigateSafe(
                CourierWarehousesBoxFragmentDirections.actionCourierWarehousesBoxFragmentToKBoxLoadingFragment2()
            )
        } else {
            navigateSafe(
                CourierWarehousesBoxFragmentDirections
                    .actionCourierWarehousesBoxFragmentToCourierOrderTimerFragment(isKtask)
            )
        }
    }

    private fun View.fadeIn(): ObjectAnimator =
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply { addListener(FadeInStartListener(this@fadeIn)) }

    /**
     * The back button and the menu button are never shown together.
     */
    private fun showingNavDrawerSideEffect(show: Boolean, vararg views: View) {
        // Support follows the menu button, and each passed view gets the opposite. For example,
        // show true makes menu and support visible and the back button hidden.
        if (show) navDrawerActivity().showMenuButton() else navDrawerActivity().hideMenuButton()
        ui.supportButton.isVisible = show
        views.forEach { it.isVisible = !show }
    }

    /**
     * Throws ClassCastException if the host does not implement NavDrawerListener.
     */
    private fun navDrawerActivity() = activity as NavDrawerListener

    private fun navigateToRegistration() =
        navigateSafeClearBackStack(R.id.oauthFragment, R.id.courierWarehousesBoxFragment)

    private fun showErrorRegDlg() {
        // Shares BaseDefaultDialogBottom.TAG with the warehouse state dialog, so it is skipped
        // while that dialog, or any other with this tag, is shown.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_info,
            getString(R.string.attention_title),
            getString(R.string.ok_button_title),
            getString(R.string.attention_company_error_subtitle)
        )
        dialog.isCancelable = false
        dialog.onConfirmButtonListener = ErrorRegDlgDismissLambda(dialog)
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showRegistrationDialogConfirmInfo() {
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_go_to_reg,
            getString(R.string.demo_registration_title_dialog),
            getString(R.string.demo_registration_positive_dialog),
            getString(R.string.demo_registration_negative_dialog),
            getString(R.string.demo_registration_message_dialog)
        )
        dialog.isCancelable = false
        dialog.onRejectButtonListener = ConfirmInfoDismissLambda(dialog)
        // Confirm starts registration and then dismisses; reject only dismisses.
        dialog.onConfirmButtonListener = {
            viewModel.onRegistrationConfirmClick()
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
