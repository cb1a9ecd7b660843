/*
 * Runs the courier map screen where a courier picks a warehouse and then moves on to its orders or
 * to return offices. onViewCreated sets up the views, subscribes to the view model's streams,
 * binds click listeners, registers back handling and asks for a warehouse refresh. Clicks call
 * view-model methods, and the view model answers through the observed states, whose handlers show
 * or hide cards, open dialogs and navigate. The current map step decides what back does. The
 * refresh button is rebound as the flow moves on, so its action depends on the last entry point
 * the user took.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.animation.Animator
import android.animation.ObjectAnimator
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
import java.lang.ref.WeakReference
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
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.fitSystemWindowsAndAdjustResize
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.ui.openChat
import ru.wb.go.databinding.CourierWarehouseMsFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment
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

class CourierWarehousesMsFragment : BaseServiceFragment<CourierWarehousesMsViewModel, CourierWarehouseMsFragmentBinding>(inflate = CourierWarehouseMsFragmentBinding::inflate) {

    /**
     * The view model is provided by Koin's viewModel delegate. Every observer and listener below
     * reads and writes this one instance, including selectedWH, which the order details later
     * show.
     */
    public override val viewModel: CourierWarehousesMsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any content is bound, so the layout resizes with the soft keyboard and
        // system insets from the first frame.
        view.fitSystemWindowsAndAdjustResize()

        // The order matters. Observers are registered before listeners and before refreshWH is
        // called at the end, so the first state the refresh publishes already has a handler.
        initView()
        initObservable()
        initListeners()

        // Back is handled by this screen while its view exists. The flag true keeps the callback
        // enabled, so the system default back action never runs here.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first map step, back offers to leave the app. On any later step it moves
                // one step back through the view model, for example from orders back to the
                // warehouse list.
                if (viewModel.stepState.value == MapSteps.Step1)
                    (activity as AppActivity).showExitDialog()
                else
                    viewModel.goPrevStep()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Loads warehouses each time the view is created. The activity is passed as a weak
        // reference so the view model does not keep it alive.
        viewModel.refreshWH(WeakReference(activity))
    }

    /*Обновление номера машины в диалоге*/
    internal fun updateUiCarNumber(carInfoFromDialog: CarInfo?) {
        // Any result from carNumberFormat other than CarInfoState.Indicated, and a null dialog
        // result, both give null here. That null then means "empty" on the line below.
        val carInfo = (carInfoFromDialog?.let { viewModel.carNumberFormat(it) } as? CarInfoState.Indicated)?.carInfo
        // The first argument is the empty flag, so the layout is shown empty exactly when no
        // indicated car info was found.
        ui.orderDetails.carMarkNumberLayout.setCarNumberState(carInfo == null, carInfo)
    }

    /**
     * Hides the activity toolbar and switches keyboard handling to pan mode. Both casts assume the
     * host activity implements these listener interfaces.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()

        ui.deliveryTypeCaption.text = getString(R.string.delivery_type_mc)
    }

    /**
     * Restores the menu button when the screen comes back to the foreground. This happens only
     * outside demo mode, only on the first step, and only while no warehouse card is open.
     */
    override fun onStart() {
        super.onStart()
        // A null demo state counts as not demo here, because only an explicit true skips this.
        if (viewModel.demoState.value != true) {
            if (viewModel.stepState.value == MapSteps.Step1 && !ui.warehouseCard.root.isVisible)
                (activity  as NavDrawerListener).showMenuButton()
        }
    }

    private fun initObservable() {
        // Both streams are bound to the view lifecycle. Wait shows the progress dialog and
        // Complete closes it. Any other loader value changes nothing.
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(baseError = it) }
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }
        // Shows a blocking one-button dialog that describes why the warehouse cannot be worked.
        // The icon, title, button text and message come from the state object.
        viewModel.warehouseState.observe {
            // Only NoTask can set this. It decides whether confirming refreshes the warehouse list
            // or closes the warehouse.
            var needRefresh = false
            val icon: Int
            val title: Int
            val buttonText: Int
            val message: String
            when (it) {
                is CourierWarehouseItemState.Blocked -> {
                    icon = it.icon
                    title = it.title
                    // For Blocked, the content string is formatted with wbID, so that string
                    // resource has to take one argument.
                    message = getString(it.content, it.wbID)
                    buttonText = it.buttonText
                    it.deliveryType
                }
                is CourierWarehouseItemState.NoOrders -> {
                    icon = it.icon
                    title = it.title
                    buttonText = it.buttonText
                    message = getString(it.content)
                }
                is CourierWarehouseItemState.NoTask -> {
                    icon = it.icon
                    title = it.title
                    buttonText = it.buttonText
                    message = getString(it.content)
                    needRefresh = it.needRefresh
                }
            }
            BaseDefaultDialogBottom.singleButtonInstance(
                icon = icon,
                title = getString(title),
                buttonText = getString(buttonText),
                content = message
            ).apply {
                // The dialog cannot be dismissed by touching outside or pressing back. The user
                // has to press its button, and that runs the state-specific action below.
                isCancelable = false
                onConfirmButtonListener = {
                    when (it) {
                        is CourierWarehouseItemState.NoOrders -> { dismiss() }
                        is CourierWarehouseItemState.Blocked -> {
                            viewModel.closeWarehouse()
                            dismiss()
                        }
                        is CourierWarehouseItemState.NoTask -> {
                            if (needRefresh) { viewModel.refreshWH(WeakReference(activity)); dismiss() }
                            else { viewModel.closeWarehouse(); dismiss() }
                        }
                    }
                }
            }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }

        // The main map state stream. Each branch sets the card, button and menu visibility for one
        // stage of the warehouse → orders → details flow.
        viewModel.ordersMapState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is OrdersMapState.DeliveryTypeSelected -> {}
                is OrdersMapState.SelectDeliveryType -> {
                    // The vote dialog gets the current delivery type and one enabled flag for each
                    // type, so it can offer only the enabled options.
                    DeliveryTypeVoteFragment
                            .newInstance(
                                uiState.deliveryType,
                                uiState.isKBTEnabled,
                                uiState.isMGTEnabled,
                                uiState.isMSEnabled,
                                uiState.isBoxEnabled
                            ).apply {
                                // The vote dialog can be cancelled. Confirming opens the car type
                                // sheet for the chosen delivery type.
                                isCancelable = true
                                onConfirmButtonListener =
                                    DeliveryTypeSelectedHandler(this, this@CourierWarehousesMsFragment)
                            }.showOnce(
                        parentFragmentManager,
                        DeliveryTypeVoteFragment.TAG
                    )
                }
                is OrdersMapState.InitWH -> {
                    // A fresh warehouse list. The card is hidden, refresh is offered, the menu and
                    // support buttons are shown and back is hidden.
                    ui.warehouseCard.root.isVisible = false
                    ui.refreshDataBtn.isVisible = true
                    showingNavDrawerSideEffect(show = true, ui.backBtn)
                    // Box delivery shows the box card section instead of the go-to-order button.
                    // Exactly one of the two is visible.
                    ui.warehouseCard.cardBox.isVisible = uiState.isDeliveryBox
                    ui.warehouseCard.goToOrder.isVisible = !uiState.isDeliveryBox
                    // Rebinds refresh to RefreshWarehousesHandler, replacing any order or
                    // return-office binding made by an earlier entry point.
                    ui.refreshDataBtn.setDelayClickListener(RefreshWarehousesHandler(this@CourierWarehousesMsFragment))
                }
                is OrdersMapState.DeselectWH -> {
                    // Leaving a selected warehouse hides its card and fades the refresh button
                    // back in.
                    ui.warehouseCard.root.isVisible = false
                    ui.refreshDataBtn.isVisible = true
                    ui.refreshDataBtn.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(), R.anim.fade_in
                        )
                    )
                    showingNavDrawerSideEffect(show = true, ui.backBtn)
                }
                is OrdersMapState.SelectedWH -> {
                    ui.warehouseCard.root.isVisible = true
                    ui.refreshDataBtn.isVisible = false
                    // Stored on the view model so that the order details can later show this
                    // warehouse's name as the destination.
                    viewModel.selectedWH = uiState.selectedWH
                    ui.warehouseCard.warehouseInfo.nameWarehouse.text = getString(
                        R.string.courier_selected_warehouse_title,
                        uiState.selectedWH.name
                    )
                    ui.warehouseCard.warehouseInfo.warehouseArrivedAddress.text = uiState.selectedWH.address
                    // The distance arrives already formatted as text and is shown as is.
                    ui.warehouseCard.warehouseInfo.distanceLocation.text = uiState.distance
                    ui.warehouseCard.root.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                    )

                    // While a warehouse card is open, the menu and support buttons are hidden so
                    // they do not overlap it.
                    navDrawerActivity().hideMenuButton()
                    ui.supportButton.hide()
                }
                is OrdersMapState.InitOrders -> {
                    ui.officeToWarehouseHint.warehouseAddressTextView.text = uiState.warehouseAddress
                    ui.refreshDataBtn.isVisible = true
                    // Anchors the routes button above the search form and uses its long label,
                    // because no order details sheet is open yet.
                    ui.showRoutesBtn.adjustBottomPosition(
                        isBottom = true,
                        idLayout = ui.searchFormView.id
                    )
                    ui.showRoutesBtn.setLongText()
                    // show = false hides the menu and support buttons and shows the back button,
                    // since orders are a step below warehouses.
                    showingNavDrawerSideEffect(show = false, ui.backBtn)
                }
                is OrdersMapState.OrderDetail -> {
                    ui.orderDetails.addFavoriteRouteBtn.isVisible = true
                    // With an order open, the routes button moves above the details sheet and
                    // switches to its short label to fit.
                    ui.showRoutesBtn.adjustBottomPosition(
                        isBottom = true,
                        idLayout = ui.orderDetails.root.id
                    )
                    ui.showRoutesBtn.setShortText()
                    navDrawerActivity().hideMenuButton()
                    ui.supportButton.hide()
                    showBottomSheetOrderDetails()
                }
                is OrdersMapState.HideOfficeInfo -> ui.addressDetailLayoutItem.root.isVisible = false

                is OrdersMapState.ShowReturnOfficeInfo -> {
                    with(ui.returnOfficeCard) {
                        // Fills the return-office card from the state's card model.
                        addressDetail.text = uiState.card.address
                        timeWorkDetail.text = uiState.card.timeWork
                        boxCount.text = uiState.card.boxCountInfo
                        geoInfo.text = uiState.card.geoInfoText
                        // A nearby office is marked green and a distant one yellow.
                        val colorRes = if (uiState.card.isNear) R.color.basicGreen else R.color.yellow
                        geoInfo.setTextColor(requireContext().getColor(colorRes))

                        // Return boxes can be loaded only when the courier is near the office. The
                        // same isNear flag drives both the colour and this button.
                        loadReturnBoxesBtn.isEnabled = uiState.card.isNear

                        root.isVisible = true
                        ui.refreshDataBtn.isVisible = false
                        // Passing backBtn with show = true shows the menu and support buttons and
                        // hides back while the card is open.
                        showingNavDrawerSideEffect(show = true, ui.backBtn)
                    }
                }

                is OrdersMapState.HideReturnOfficeInfo -> hideReturnOfficeCard(uiState.hideHint)

                is OrdersMapState.ShowOfficeInfo -> {
                    ui.orderDetails.root.isVisible = isBottomSheetExpanded()
                    ResourcesCompat.getDrawable(
                        resources,
                        uiState.icon,
                        null
                    )?.let {
                        ui.addressDetailLayoutItem.iconAddress.setImageDrawable(it)
                    }
                    ui.addressDetailLayoutItem.addressDetail.text = uiState.address
                    // The work-time text gets the listed day-range prefixes tinted with the
                    // secondary label colour. SPANNABLE keeps the spans editable in the TextView.
                    ui.addressDetailLayoutItem.timeWorkDetail.setText(
                        setTextWithSpan(
                            text = uiState.workTime,
                            spanTexts = listOf("пн - вс:", "пн - пт:", "сб - вс:")
                        ),
                        TextView.BufferType.SPANNABLE
                    )
                    // Visibility is set after the text, so an empty work time hides the row even
                    // though its text was already assigned.
                    ui.addressDetailLayoutItem.timeWorkDetail.isVisible = uiState.workTime.isNotEmpty()
                    // A known average time shows the average-time row. A null one shows the refund
                    // caption and divider instead. The four flags flip together.
                    ui.addressDetailLayoutItem.avgDeliveryTime.isVisible = uiState.avgTime != null
                    ui.addressDetailLayoutItem.avgDeliveryTimeCap.isVisible = uiState.avgTime != null
                    ui.addressDetailLayoutItem.refundCaption.isVisible = uiState.avgTime == null
                    ui.addressDetailLayoutItem.topDivider.isVisible = uiState.avgTime == null
                    // A null average time becomes an empty string so that no stale value stays
                    // visible.
                    ui.addressDetailLayoutItem.avgDeliveryTime.text = uiState.avgTime ?: ""
                    // The fade runs only when the panel is hidden, so repeated ShowOfficeInfo
                    // states update the text without replaying the animation.
                    if (!ui.addressDetailLayoutItem.root.isVisible)
                        ui.addressDetailLayoutItem.root.fadeIn().start()
                }

                // Two object states map to the registration prompt and to the company-error
                // dialog. Both dialogs are defined further down.
                OrdersMapState.ToRegistrationDialog -> showRegistrationDialogConfirmInfo()
                OrdersMapState.ToOooBanConfirmDialogDialog -> showErrorRegDlg()

                is OrdersMapState.NavigateToTimer -> {
                    // Supervisors go to the box loading screen. Everyone else goes to the order
                    // timer, with the K-task flag passed on.
                    navigateToTimer(uiState.isKtask, uiState.isSuperVisor)
                }
                is OrdersMapState.ChangeCarNumber -> {
                    // The sheet is told whether the car is for a return-box task and opens through
                    // showOnce.
                    CarTypesFragmentBottomSheet
                            .newInstanceWithArgs(uiState.isReturnBoxTask)
                            .apply {
                                // The car number on screen updates at once from the dialog
                                // result, together with the load info for the typed car.
                                onConfirmButtonListener =
                                    CarInfoUpdateHandler(this@CourierWarehousesMsFragment, this)
                            }.showOnce(
                        childFragmentManager,
                        CarTypesFragmentBottomSheet.TAG
                    )
                }
                is OrdersMapState.SetCarNumber -> {
                    // Unlike updateUiCarNumber, this branch takes the empty flag from
                    // CarInfoState.Empty itself. Any state that is neither Indicated nor Empty
                    // shows no number but is not marked empty.
                    val carNumber = if (uiState.carInfo is CarInfoState.Indicated)
                        uiState.carInfo.carInfo else null
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(
                        isEmpty = uiState.carInfo is CarInfoState.Empty,
                        carInfo = carNumber
                    )
                }
                is OrdersMapState.NavigateToRegistration -> navigateToRegistration()
                is OrdersMapState.CloseOrder -> closeOrderOnMap()
                is OrdersMapState.ShowDoorKeyCode -> {
                    // The tag check keeps a repeated state from stacking a second key-code dialog.
                    if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                        // The code, office id and direction flag from the state are passed
                        // straight to the dialog.
                        KeyDoorLockFragment.newInstance(uiState.code, uiState.officeId, uiState.isOut).apply {
                            // Confirming closes the dialog and takes the return boxes from this
                            // office.
                            onConfirmButtonListener =
                                TakeReturnBoxKeyHandler(this, this@CourierWarehousesMsFragment, uiState)
                        }.show(childFragmentManager, KeyDoorLockFragment.TAG)
                    }
                }
                is OrdersMapState.ShowDoorWifi -> {
                    // The same single-instance guard as for the key dialog. The Wi-Fi dialog gets
                    // the office, network data and order id.
                    if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                        WifiDoorLockFragment.newInstance(uiState.officeId, uiState.wifi, uiState.orderID).apply {
                            // TakeReturnBoxWifiHandler gets the dialog, this fragment and the
                            // state, so it can act for this office once confirmed.
                            onConfirmButtonListener =
                                TakeReturnBoxWifiHandler(this, this@CourierWarehousesMsFragment, uiState)
                        }.show(childFragmentManager, WifiDoorLockFragment.TAG)
                    }
                }
                OrdersMapState.AskForCarPhoto -> {
                    // The photo request dialog gets its four texts and two handlers. The first
                    // handler is for cancelling and the second goes on to the car photos.
                    showPhotosRequestDialog(
                        childFragmentManager,
                        getString(R.string.courier_warehouse_car_photo_dialog_title),
                        getString(R.string.courier_warehouse_car_photo_dialog_content),
                        getString(R.string.courier_order_photos_request_dialog_negative_btn),
                        getString(R.string.courier_order_photos_request_dialog_positive_btn),
                        CancelCarPhotoHandler(this@CourierWarehousesMsFragment),
                        CarPhotosNavHandler(this@CourierWarehousesMsFragment)
                    )
                }
                is OrdersMapState.OpenRoutes -> {
                    // Opens the routes screen for the warehouse whose id the state carries.
                    navigateSafe(
                        CourierWarehousesMsFragmentDirections
                            .actionCourierWarehousesMsFragmentToCourierRoutesFragment(
                                whId = uiState.whId
                            )
                    )
                }
                is OrdersMapState.ChangeCarNumberAndGoToOrder -> {
                    // Used when an order is about to be taken but a car number is still needed.
                    // The same sheet as ChangeCarNumber opens, with a different outcome.
                    CarTypesFragmentBottomSheet
                            .newInstanceWithArgs(uiState.isReturnBoxTask)
                            .apply {
                                onConfirmButtonListener =
                                    CarInfoConfirmHandler(this@CourierWarehousesMsFragment, this)
                                // In this variant, cancelling also goes on to the order, because
                                // the flow was waiting on a car number before going to it.
                                onCancelButtonListener =
                                    ConfirmOrderHandler(this@CourierWarehousesMsFragment, this)
                            }.showOnce(
                        childFragmentManager,
                        CarTypesFragmentBottomSheet.TAG
                    )
                }
                else -> {}
            }
        }

        // The view model can force the refresh button on or off, independent of the map state
        // branches above.
        viewModel.refreshBtn.observe { ui.refreshDataBtn.isVisible = it }

        // When order loading completes, the warehouse card is hidden so that the orders take its
        // place.
        viewModel.waitLoaderForOrder.observe {
            if (it == WaitLoader.Complete) {
                ui.warehouseCard.root.isVisible = false
            }
        }

        // Demo mode hides the box-to-warehouse controls, which are the entry point for return
        // offices.
        viewModel.demoState.observe(viewLifecycleOwner) { isDemo ->
            ui.warehouseCard.boxToWhBtn.isVisible = !isDemo
            ui.warehouseCard.boxToWhIcon.isVisible = !isDemo
            ui.warehouseCard.boxToWhTitle.isVisible = !isDemo
            when (isDemo) {
                true -> {
                    ui.supportButton.hide()
                    (activity as NavDrawerListener).lockNavDrawer()
                    ui.changeDeliveryTypeButton.isVisible = true
                }
                false -> {
                    ui.supportButton.show()
                    ui.changeDeliveryTypeButton.isVisible = true
                }
                else -> {}
            }
        }

        // Fills the order details sheet for the selected order. Only InitOrderDetails is handled.
        viewModel.orderDetails.observe {
            when (it) {
                is CourierOrderDetailsInfoUIState.InitOrderDetails -> {
                    showingNavDrawerSideEffect(show = false, ui.backBtn)
                    // Only an indicated car contributes car info. Any other car state leads to
                    // null and an empty number layout.
                    val carInfo =
                        when (it.carInfo) {
                            is CarInfoState.Indicated -> it.carInfo.carInfo
                            else -> null
                        }
                    ui.orderDetails.carMarkNumberLayout.setCarNumberState(it.carInfo is CarInfoState.Empty, carInfo)

                    with(ui.orderDetails.selectedMsOrder) {
                        root.show()

                        // Built from taskDistance and kept in a variable, because the same text is
                        // handed to the addresses sheet handler below.
                        val txtTargetDst = getString(
                            R.string.distance_from_you_to_warehouses,
                            it.taskDistance
                        )
                        ui.orderDetails.addressWarehouse.isVisible = false
                        targetDst.text = txtTargetDst
                        // Cargo and cost are joined with a slash, for example cargo "10" and cost
                        // "500" give "10 / 500".
                        val formatCost = "${it.cargo} / ${it.cost}"

                        allowedInfo.text = formatCost
                        // Reads the warehouse stored by the SelectedWH branch. It is null, and the
                        // field blank, if no warehouse was selected first.
                        destName.text = viewModel.selectedWH?.name
                        targetName.text = it.targetName
                        averageDeliveryTime.text = it.averageDeliveryTime

                        // The load line depends on the car type, so it is filled here and again
                        // when the car number changes.
                        updateLoadInfoForTypedCar(carInfo, it)
                        ui.orderDetails.route.text = context?.getString(R.string.route_number, it.numRoute)

                        ui.orderDetails.buttonOrderTake.setGravityToCenter()
                        ui.orderDetails.buttonOrderTake.setLeftSide("${getString(R.string.reserve)} ·")
                        ui.orderDetails.buttonOrderTake.setRightSide(it.reserve)
                        // This replaces the text set a few lines above, using distanceBetweenWh.
                        // toInt drops the fraction, so 12.7 shows as 12, and a null distance shows
                        // as 0.
                        targetDst.text = getString(
                                R.string.distance_from_you_to_warehouses,
                                it.distanceBetweenWh?.toInt() ?: 0
                            )

                        // Tapping the order card opens the address list. The handler gets the
                        // state, this fragment and the taskDistance text.
                        root.setDelayClickListener(
                            AddressesSheetHandler(it, this@CourierWarehousesMsFragment, txtTargetDst)
                        )
                    }
                }
            }
        }

        viewModel.favoriteRouteVisibility.observe(viewLifecycleOwner) {
            // True shows the filled star and false the empty one.
            ui.orderDetails.addFavoriteRouteBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (it) R.drawable.ic_star else R.drawable.ic_unfilled_star,
                    null
                )
            )
        }

        viewModel.navigateToDialogConfirmScoreInfo.observe(viewLifecycleOwner) {
            // Only one confirm dialog at a time. The orders sheet is hidden first so that the
            // dialog is not drawn over it.
            if (childFragmentManager.findFragmentByTag(ConfirmOrderBottomDialogFragment.TAG) == null) {
                hideBottomSheetOrders()
                ConfirmOrderBottomDialogFragment.newInstance(it).apply {
                    isCancelable = false
                    // Cancelling goes back to showing the order details.
                    onCancelButtonListener = ShowOrderDetailsLambda(this@CourierWarehousesMsFragment)
                    // Confirming reserves the order and then closes the dialog.
                    onConfirmButtonListener = ConfirmOrderLambda(this@CourierWarehousesMsFragment, this)
                }.show(childFragmentManager, ConfirmOrderBottomDialogFragment.TAG)
            }
        }

        // A pre-loading summary for an order, built from the dialog model's fields. The tag check
        // keeps a repeated emission from stacking dialogs.
        viewModel.preloadingDialog.observe(viewLifecycleOwner) { infoDialog ->
            if (childFragmentManager.findFragmentByTag(DialogPreLoadingInfoFragment.TAG) == null) {
                DialogPreLoadingInfoFragment.defaultInstance(
                    orderNum = infoDialog.orderNumber,
                    orderDriverCarNumber = infoDialog.driveCarNumber,
                    orderCapacity = infoDialog.capacity,
                    orderInStock = infoDialog.inStock,
                    orderReservedTime = infoDialog.reservedTime
                ).apply {
                    // It cannot be dismissed by back or an outside tap, so the user must either
                    // reject or confirm.
                    isCancelable = false
                    onRejectButtonListener = {
                        dismiss()
                    }
                    onConfirmButtonListener = {
                        // Only confirming reserves the order. Reject just closes the dialog.
                        viewModel.orderConfirmed()
                        dismiss()
                    }
                }.show(childFragmentManager, DialogPreLoadingInfoFragment.TAG)
            }
        }

        viewModel.navigationState.observe(viewLifecycleOwner) {
            when (it) {
                // Returns to the previous destination in the navigation graph.
                CourierWarehousesNavigationState.NavigateToBack -> findNavController().popBackStack()
                is CourierWarehousesNavigationState.NavigateToCourierOrders -> {
                    // On this screen, going to courier orders only brings back the refresh button.
                    // No navigation happens.
                    ui.refreshDataBtn.isVisible = true
                }
                CourierWarehousesNavigationState.NavigateToRegistration -> navigateToRegistration()
                CourierWarehousesNavigationState.ToUpdateApp -> {
                    findNavController().navigate(
                        CourierWarehousesMsFragmentDirections.actionCourierWarehousesMsFragmentToCourierVersionControlFragment("")
                    )
                }
                is CourierWarehousesNavigationState.RouteNavigatorToReturnOffice -> {
                    // Opens any app that handles geo URIs at the office coordinates. If no such
                    // app is installed, the ActivityNotFoundException is caught and nothing
                    // happens.
                    Intent(Intent.ACTION_VIEW)
                        .apply {
                            data = Uri.parse("geo:${it.officePoint.latitude},${it.officePoint.longitude}")
                        }
                        .also { try { startActivity(it) } catch (e: ActivityNotFoundException) { } }
                }

                is CourierWarehousesNavigationState.GetReturnBoxes -> {
                    // Goes to the unload screen with the return-office data from the state.
                    navigateSafe(
                        CourierWarehousesMsFragmentDirections
                            .actionCourierWarehousesMsFragmentToUnloadOfficeFragment(it.uop)
                    )
                }

                // Each delivery type except this screen's own has its own warehouses screen. The
                // matching state switches to it.
                CourierWarehousesNavigationState.NavigateToBox -> {
                    navigateSafe(
                        CourierWarehousesMsFragmentDirections.actionCourierWarehousesMsFragmentToCourierWarehousesBoxFragment()
                    )
                }
                CourierWarehousesNavigationState.NavigateToKbt -> {
                    navigateSafe(
                        CourierWarehousesMsFragmentDirections.actionCourierWarehousesMsFragmentToCourierWarehousesKbtFragment()
                    )
                }
                // нет такого, так как открыт
                CourierWarehousesNavigationState.NavigateToMs -> {}
                CourierWarehousesNavigationState.NavigateToMGT -> {
                    navigateSafe(
                        CourierWarehousesMsFragmentDirections.actionCourierWarehousesMsFragmentToCourierWarehousesMGTFragment()
                    )
                }
                else -> {}
            }
        }

        // Search form changes are ignored in demo mode. As above, a null demo state counts as not
        // demo.
        viewModel.searchState.observe(viewLifecycleOwner) {
            if (viewModel.demoState.value != true) {
                when (it) {
                    SearchFormState.Visible -> ui.searchFormView.show()
                    SearchFormState.Invisible -> ui.searchFormView.hide()
                    // Error keeps the form in place and shows its not-found text.
                    SearchFormState.Error -> ui.searchFormView.setTextNotFoundVisible(true)
                    else -> {}
                }
            }
        }

        // True opens the support chat. False refreshes warehouses without passing the activity.
        viewModel.blockedUserSupportClickEffect.observe(viewLifecycleOwner) {
            if (it) openChat()
            else viewModel.refreshWH()
        }

        // The chat button's icon colour follows the offline flag.
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOffline ->
            ui.supportButton.setChatIconColor(isOffline)
        }
    }

    /**
     * Shows the load line for the car that was typed in. It appears only for non-driver couriers
     * and only when a cost exists for that car type.
     */
    internal fun updateLoadInfoForTypedCar(carInfo: CarInfo?, it: CourierOrderDetailsInfoUIState.InitOrderDetails) {
        // For a courier driver the whole cost group is hidden, and none of the steps below run.
        if (!viewModel.isCourierDriver()) {
            ui.orderDetails.selectedMsOrder.infoCostGroup.show()
            // The car type comes from the car's volume. A null car info passes a null volume, and
            // the mapping below still has to give one of the three types.
            val carType = CarInfoState.getCarTypeByCapacity(carInfo?.volumeML)
            // Each car type selects its own sub-cost from the order state. The when covers all
            // three types, so it needs no else.
            val cost = when (carType) {
                CarInfoState.CarTypeId.GAZEL -> it.subCostGAZEL
                CarInfoState.CarTypeId.FIVE_TON_TRUCK -> it.subCostFiveTonTruck
                CarInfoState.CarTypeId.NINTY_TRACK -> it.subCostNinetyTruck
            }
            // A missing cost for the selected type hides both the label and the value, rather than
            // showing a blank line.
            if (cost == null) {
                ui.orderDetails.selectedMsOrder.loadLabel.hide()
                ui.orderDetails.selectedMsOrder.loadInfo.hide()
            } else {
                ui.orderDetails.selectedMsOrder.loadLabel.show()
                ui.orderDetails.selectedMsOrder.loadInfo.show()
                val tars = CarInfoState.getTarsByCarType(carType)
                // The count of tars for this car type is shown before the cost, with a unit label
                // between them.
                ui.orderDetails.selectedMsOrder.loadInfo.text = "$tars шт. / $cost"
            }
        } else {
            ui.orderDetails.selectedMsOrder.infoCostGroup.hide()
        }
    }

    /**
     * Hides the return-office card and brings back the refresh button. The flag decides what
     * happens to the hint and the navigation buttons.
     */
    internal fun hideReturnOfficeCard(hideHints: Boolean) {
        with(ui) {
            returnOfficeCard.root.hide()
            refreshDataBtn.show()
            // True also hides the office-to-warehouse hint and leaves the menu as it was. False
            // keeps the hint and switches to back-button mode.
            if (hideHints)
                officeToWarehouseHint.root.hide()
            else
                showingNavDrawerSideEffect(show = false, backBtn)
        }
    }

    /**
     * Colours each listed substring inside the text and returns the styled copy. The input string
     * itself is not changed.
     */
    private fun setTextWithSpan(text: String, spanTexts: List<String>): SpannableStringBuilder {
        return SpannableStringBuilder(text).apply {
            spanTexts.forEach { spanText ->
                val start = text.indexOf(spanText)
                // indexOf finds only the first occurrence. A prefix that is missing gives -1 and
                // is skipped, and a repeated prefix is coloured only once.
                if (start != -1) {
                    // For a prefix found at index 0 with length 8, the span covers characters 0 to
                    // 8, not including 8.
                    val end = start + spanText.length
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.labelSecondary,
                                null
                            )
                        ),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Chooses the destination by role. Supervisors go to box loading and ignore isKtask. Other
     * couriers go to the timer, which receives isKtask.
     */
    internal fun navigateToTimer(isKtask: Boolean, isSuperVisor: Boolean) {
        if (isSuperVisor)
            navigateSafe(
                CourierWarehousesMsFragmentDirections
                    .actionCourierWarehousesMsFragmentToKBoxLoadingFragment2()
            )
        else
            navigateSafe(
                CourierWarehousesMsFragmentDirections
                    .actionCourierWarehousesMsFragmentToCourierOrderTimerFragment(isKtask)
            )
    }

    /**
     * Returns an animator that has not been started. Callers must call start(), as the
     * ShowOfficeInfo branch does.
     */
    private fun View.fadeIn(): ObjectAnimator {
        // This animates alpha from 0 to 1. The view is made visible when the
        // animation starts, so a hidden view fades into sight.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        // Only the start callback does work. The other three callbacks are required by the
        // interface and left empty.
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Visibility is set when the animation starts, so a view that is gone can fade
                    // in without the caller showing it first.
                    this@fadeIn.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
        return animator
    }

    private fun initListeners() {
        // Closing the card tells the view model first and then plays the fade-out. The card's
        // visibility is changed by later map states.
        ui.warehouseCard.warehouseInfo.cardWarehouseClose.setDelayClickListener {
            viewModel.closeWarehouse()
            ui.warehouseCard.root.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_out
                )
            )
        }
        // At first the refresh button reloads warehouses. Once the user moves on to orders or
        // return offices, the handlers below rebind it to reload those. The action depends on how
        // far the flow has gone.
        ui.refreshDataBtn.setDelayClickListener { viewModel.refreshWH(null) }
        // Going to orders passes half the screen height to the view model along with the request.
        ui.warehouseCard.goToOrderButton.setDelayClickListener {
            viewModel.gotoOrders(getHalfHeightDisplay())
            // From here on, refresh reloads the orders instead of warehouses.
            ui.refreshDataBtn.setDelayClickListener(GotoOrdersLambda(this))
        }
        // The on-screen back button follows the same step-back path as system back does after the
        // first step.
        ui.backBtn.setDelayClickListener { viewModel.goPrevStep() }
        ui.orderDetails.selectedBoxOrder.taskDistance.setDelayClickListener {
            // The address list opens only if none is already shown. It uses the parent fragment
            // manager, so the tag check looks there as well.
            if (parentFragmentManager.findFragmentByTag(OrdersAddressListDialogFragment.TAG) == null) {
                OrdersAddressListDialogFragment
                    .newInstance(
                        CourierOrderDetailsAddressList(viewModel.getOrderAddressItems())
                    ).apply {
                        // This list can be dismissed freely, unlike the confirm dialogs, because
                        // choosing an address is optional.
                        isCancelable = true
                        onConfirmButtonListener = AddressItemClickLambda(this@CourierWarehousesMsFragment, this)
                    }.show(parentFragmentManager, OrdersAddressListDialogFragment.TAG)
            }
        }

        ui.orderDetails.buttonOrderTake.setDelayClickListener {
            // Taking an order goes through the view model with a weak activity reference. The
            // confirm dialog or pre-loading dialog that follows is shown by the observers above.
            viewModel.onConfirmTakeOrderClick(WeakReference(activity))
        }

        // Each of these listeners holds only the view model reference and calls into it on a
        // click.
        ui.orderDetails.carMarkNumberLayout.setDelayClickListener(OnChangeCarNumberClickReference(viewModel))
        ui.orderDetails.addFavoriteRouteBtn.setDelayClickListener(OnAddFavoriteRouteClickReference(viewModel))
        ui.showRoutesBtn.setDelayClickListener(OpenRoutesReference(viewModel))
        ui.addressDetailLayoutItem.cardWarehouseClose.setDelayClickListener(CloseShowOfficeInfoReference(viewModel))

        ui.changeDeliveryTypeButton.setDelayClickListener(SelectDeliveryTypeDialogReference(viewModel))

        // Support always opens the chat. Its colour reflects offline mode, which is set by its own
        // observer.
        ui.supportButton.setDelayClickListener {
            openChat()
        }

        // The box-to-office path also goes to orders, but binds refresh to the alternative orders
        // handler.
        ui.warehouseCard.boxToOfficeBtn.setDelayClickListener {
            viewModel.gotoOrders(getHalfHeightDisplay())
            ui.refreshDataBtn.setDelayClickListener(GotoOrdersAltLambda(this))
        }

        // The return-office path shows the office-to-warehouse hint first, then loads free offices
        // sized to half the screen, and binds refresh to reload them.
        ui.warehouseCard.boxToWhBtn.setDelayClickListener {
            ui.officeToWarehouseHint.root.show()
            viewModel.getFreeReturnOffices(height = getHalfHeightDisplay())
            ui.refreshDataBtn.setDelayClickListener(FreeReturnOfficesLambda(this))
        }

        with (ui.returnOfficeCard) {
            // Each button of the return-office card is bound to its own view-model reference.
            closeCard.setDelayClickListener(CloseReturnCardReference(viewModel))
            makeRouteButton.setDelayClickListener(MakeRouteToReturnOfficeReference(viewModel))
            loadReturnBoxesBtn.setDelayClickListener(ConfirmCarNumberReference(viewModel))
        }
    }

    /**
     * Clears every order overlay before telling the view model, so nothing from the old order
     * stays on the map.
     */
    private fun closeOrderOnMap() {
        ui.addressDetailLayoutItem.root.hide()
        ui.officeToWarehouseHint.root.hide()
        hideBottomSheetOrders()
        viewModel.closeDetail()
        // Passing true asks the view model to close the office info panel as part of closing the
        // order.
        viewModel.closeShowOfficeInfo(true)
    }

    internal fun hideBottomSheetOrders() {
        ui.orderDetails.root.hide()
    }

    /**
     * The order details sheet counts as expanded whenever its root view is visible.
     */
    private fun isBottomSheetExpanded(): Boolean {
        return ui.orderDetails.root.isVisible
    }

    private fun showBottomSheetOrderDetails() {
        with(ui.orderDetails) {
            root.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from the screens this one navigates to.
        viewModel.resumeInit()
    }

    /**
     * Switches between the top-level look and the nested look. With show = true the menu and
     * support buttons are visible and every passed view is hidden, and show = false does the
     * reverse.
     */
    private fun showingNavDrawerSideEffect(show: Boolean, vararg views: View) {
        if (show)
            navDrawerActivity().showMenuButton()
        else
            navDrawerActivity().hideMenuButton()
        ui.supportButton.isVisible = show
        // With the backBtn passed by all callers, the back button is always the opposite of the
        // menu button.
        views.forEach { it.isVisible = !show }
    }

    /**
     * Assumes the host activity implements NavDrawerListener. Any other host throws a
     * ClassCastException on the first call.
     */
    private fun navDrawerActivity() = activity as NavDrawerListener

    /**
     * Goes to the login destination, using the extension's back-stack clearing with this screen's
     * destination id.
     */
    private fun navigateToRegistration() =
        navigateSafeClearBackStack(R.id.oauthFragment, R.id.courierWarehousesMsFragment)

    // Вызов диалогового окна когда ООО в БОС
    private fun showErrorRegDlg() {
        // Shown only when no dialog with the shared bottom-dialog tag is present. A single button
        // just closes it.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = getString(R.string.attention_title)
            val description = getString(R.string.attention_company_error_subtitle)
            val confirmButtonTitle = getString(R.string.ok_button_title)
            BaseDefaultDialogBottom.singleButtonInstance(
                icon = R.drawable.ic_info,
                title = title,
                buttonText = confirmButtonTitle,
                content = description
            ).apply {
                isCancelable = false
                onConfirmButtonListener = { dismiss() }
            }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun showRegistrationDialogConfirmInfo() {
        // All four texts are resources for the demo registration prompt. Confirming tells the view
        // model before the dialog closes.
        val title = getString(R.string.demo_registration_title_dialog)
        val description = getString(R.string.demo_registration_message_dialog)
        val negativeButtonText = getString(R.string.demo_registration_negative_dialog)
        val confirmButtonText = getString(R.string.demo_registration_positive_dialog)
        BaseDefaultDialogBottom.defaultInstance(
            R.drawable.ic_go_to_reg,
            title,
            confirmButtonText,
            negativeButtonText,
            description
        ).apply {
            // Not cancellable, so the user must pick one of the two buttons.
            isCancelable = false
            onRejectButtonListener = { dismiss() }
            onConfirmButtonListener = {
                viewModel.onRegistrationConfirmClick()
                dismiss()
            }
        }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Returns half of the screen height in pixels. For example, a 2400 pixel tall display gives
     * 1200.
     */
    internal fun getHalfHeightDisplay(): Int {
        val displayMetrics = DisplayMetrics()
        // From Android R on, the context's display reports the real size. Older versions use the
        // deprecated window manager display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the context has no display, the metrics keep their default height of 0, and the
            // method returns 0.
            requireContext().display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val height = displayMetrics.heightPixels
        // Integer division drops any odd pixel, so a height of 2341 gives 1170.
        return height / 2
    }
}
