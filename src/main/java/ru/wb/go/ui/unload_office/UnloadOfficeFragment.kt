/*
 * Runs the courier screen for unloading boxes at an office. The view model is built by Koin from
 * the parcelable params in the fragment arguments. Scanned codes arrive as sticky EventBus events
 * and go straight to `viewModel.scanCode`. The view model answers through LiveData and a scan-mode
 * flow, which this fragment turns into the status ribbon colours, box lists, dialogs, sounds and
 * navigation. `onViewCreated` attaches every observer before calling `viewModel.update()`, so the
 * first states emitted are not missed. A bottom sheet shows the detailed box list, and an edit
 * mode swaps the bottom panel so selected return boxes can be deleted.
 */
package ru.wb.go.ui.unload_office

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setOneTimeClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.UnloadOfficeFragmentBinding
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment
import ru.wb.go.ui.unload_office.adapter.ListBoxAdapter
import ru.wb.go.ui.unload_office.adapter.ListBoxItem
import ru.wb.go.ui.unload_office.adapter.UnloadBoxAdapter
import ru.wb.go.ui.unload_office.adapter.UnloadOfficeItem
import ru.wb.go.ui.unload_office.state.UnloadOfficeBeepState
import ru.wb.go.ui.unload_office.state.UnloadingFragmentState

class UnloadOfficeFragment: BaseServiceFragment<UnloadOfficeViewModel, UnloadOfficeFragmentBinding>(UnloadOfficeFragmentBinding::inflate) {

    /**
     * Koin builds the view model lazily, on first access, and passes it the params read from the
     * arguments. `requireArguments()` throws if the fragment was created without a bundle. From
     * API 33 the typed `getParcelable` overload is used and the older overload below it otherwise;
     * both return null when the key is absent, and that null is passed on as is.
     */
    override val viewModel by viewModel<UnloadOfficeViewModel> {
        val args = requireArguments()
        val params = if(Build.VERSION.SDK_INT >= 33){
            args.getParcelable<UnloadOfficeParams>(COURIER_UNLOAD_OFFICE_ID_KEY, UnloadOfficeParams::class.java)
        } else args.getParcelable<UnloadOfficeParams>(COURIER_UNLOAD_OFFICE_ID_KEY)
        parametersOf(params)
    }

    /**
     * Both methods are empty, so registering this callback changes nothing in how the sheet
     * behaves. It is added in `initBottomSheet` and again in every `showBottomSheet` call.
     */
    private val bottomSheetDetailsCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An enabled callback with an empty body swallows system back presses, so the courier
        // cannot leave this screen that way. Because it is bound to `viewLifecycleOwner`, it is
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = Unit
            }
        )

        // Order matters here. Observers are attached before `update()` triggers the view model's
        // first emissions. `cancelEditMode()` runs last so the screen always starts with the
        // complete/edit panel shown and the delete panel hidden. By then `initRecyclerViewDetails`
        // has already created `adapterRet`.
        initView()
        initBottomSheet()
        initListeners()
        initObserver()
        initRecyclerViewDetails()
        viewModel.update()
        cancelEditMode()
    }

    /**
     * These adapters are lazy fields of the fragment, so they outlive any single view. That is why
     * `onDestroyView` detaches them from the RecyclerViews.
     */
    private val adapterBox by lazy { createBoxAdapter() }
    private val adapterRet by lazy { createRetAdapter() }
    private val adapterList by lazy { createListAdapter() }

    /**
     * A new behaviour lookup is done on every access. `BottomSheetBehavior.from` throws if
     * `detailsGoals` is not a CoordinatorLayout child that has a BottomSheetBehavior.
     */
    private val bottomSheetDetails: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(ui.detailsGoals)

    private fun initRecyclerViewDetails() {
        ui.recyclerDelivery.apply {
            adapter = adapterBox
            layoutManager = LinearLayoutManager(requireContext())
        }
        ui.recyclerReturn.apply {
            adapter = adapterRet
            layoutManager = LinearLayoutManager(requireContext())
        }
        ui.deliveryList.apply {
            adapter = adapterList
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Adapters are cleared before `super` so the RecyclerViews of the old view release these
     * long-lived adapters and the adapters do not keep the destroyed views reachable.
     */
    override fun onDestroyView() {
        ui.recyclerDelivery.adapter = null
        ui.recyclerReturn.adapter = null
        ui.deliveryList.adapter = null
        super.onDestroyView()
    }

    /**
     * The sheet starts hidden and `detailsLayout` stays GONE until `showBottomSheet` makes it
     * visible. `skipCollapsed` means the sheet moves between expanded and hidden without stopping
     * at a collapsed height.
     */
    private fun initBottomSheet() {
        ui.detailsLayout.visibility = View.GONE
        bottomSheetDetails.apply {
            skipCollapsed = true
            addBottomSheetCallback(bottomSheetDetailsCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The host activity must implement both `NavToolbarListener` and `NavDrawerListener`, or the
     * casts throw `ClassCastException`. The visibility check for the edit-returns button runs in
     * the view lifecycle scope, so it is cancelled if the view is destroyed first.
     */
    private fun initView(): Job {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.toolbarLayout.apply {
            back.hide()
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
        ui.swipeToRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.basicPurple)
        )
        ui.scanDeviceScreen.cameraScanButton.setDelayClickListener {
            viewModel.setCameraScanMode()
        }
        ui.swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.backgroundLevel1)
        return viewLifecycleOwner.lifecycleScope.launch {
            ui.completeOrEditPvzLayout.editReturnBoxes.isVisible = viewModel.isReturnAllBoxes()
        }
    }

    private fun initObserver() {
        viewModel.completeButtonEnable.observe(viewLifecycleOwner) {
            ui.completeOrEditPvzLayout.completeButton.isEnabled = it
        }
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.navigateToDialogConfirmScoreInfo.observe(viewLifecycleOwner) {
            showDialogConfirmScoreInfo(it.title, it.message, it.positive, it.negative)
        }
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            // Only `Wait` and `Complete` are acted on; any other `WaitLoader` value leaves the
            // progress dialog as it is.
            if (it == WaitLoader.Wait) showProgressDialog() else if (it == WaitLoader.Complete) closeProgressDialog()
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            if (it == UnloadOfficeNavigateAction.NavigateToIntransit) {
                navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierIntransitFragment())
            } else if(it == UnloadOfficeNavigateAction.NavigateToReturnIntransit) {
                navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToReturnBoxIntransitFragment())
            } else if (it is UnloadOfficeNavigateAction.NavigateToWarehouse) {
                // The delivery type is compared as an exact, case-sensitive string. For example,
                // "box" opens the box warehouses screen, while "BOX" or any unlisted type
                // navigates nowhere.
                when (it.deliveryType) {
                    "SKBT" -> navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierWarehousesMGTFragment())
                    "kbt" -> navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierWarehousesKbtFragment())
                    "MGTM" -> navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierWarehousesMsFragment())
                    "box" -> navigateSafe(UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierWarehousesBoxFragment())
                }
            } else if (it is UnloadOfficeNavigateAction.NavigateToMakePhotos) {
                showPhotosRequestDialog(it.officeId)
            }
        }
        viewModel.beepEvent.observe(viewLifecycleOwner) {
            when (it) {
                // A newly added box plays no sound. States not listed are ignored.
                UnloadOfficeBeepState.BoxAdded -> {}
                UnloadOfficeBeepState.UnknownBox -> beepUnknownBox()
                UnloadOfficeBeepState.UnknownQR -> beepUnknownQR()
                else -> Unit
            }
        }

        // One observer serves both `fragmentStateUI` and `initStateUI`, so the last emission from
        // either source decides what is applied. Each branch updates only some views. For example,
        // `Init` sets the title while `Empty` sets the counters, and `UnknownQr` changes the
        // ribbon but leaves the counters untouched.
        val stateObserver = Observer<UnloadingFragmentState> { state ->
            Log.e("scannerAction","statusLayout : $state")
            when (state) {
                is UnloadingFragmentState.Init -> {
                    ui.toolbarLayout.toolbarTitle.text = state.address
                    // For return tasks the delivery column is hidden. `INVISIBLE` on `delivery1`
                    // keeps its layout space, while the text and list below it are hidden.
                    if (state.isReturnTask) {
                        ui.delivery1.visibility = View.INVISIBLE
                        ui.recDInfoText.hide()
                        ui.recyclerDelivery.hide()
                    }
                }
                is UnloadingFragmentState.Empty -> {
                    ui.ribbonStatus.text      = state.data.status
                    ui.ribbonStatus.setTextColor(blackColor())
                    ui.statusLayout.setBackgroundColor(grayColor())
                    ui.delCount.text = state.data.delCount
                    ui.retCount.text = state.data.retCount
                }
                is UnloadingFragmentState.ScanBox -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.ribbonStatus.setTextColor(backgroundLevel1Color())

                    // A scanned return box turns the ribbon blue and a delivery box turns it
                    // green.
                    if (state.data.isReturn) ui.statusLayout.setBackgroundColor(colorBlue()) else ui.statusLayout.setBackgroundColor(colorGreen())
                    ui.delCount.text = state.data.delCount
                    ui.retCount.text = state.data.retCount
                }
                is UnloadingFragmentState.UnknownQr -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.ribbonStatus.setTextColor(backgroundLevel1Color())
                    ui.statusLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow))
                }
                is UnloadingFragmentState.ScannerReady -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.ribbonStatus.setTextColor(backgroundLevel1Color())
                    ui.statusLayout.setBackgroundColor(grayColor())
                }
                is UnloadingFragmentState.ForbiddenBox -> {
                    ui.ribbonStatus.text = state.data.status
                    ui.ribbonStatus.setTextColor(backgroundLevel1Color())
                    ui.statusLayout.setBackgroundColor(colorRed())
                }
                is UnloadingFragmentState.OpenDlgDoorLock -> {
                    // LiveData re-sends its latest value to an observer that becomes active again,
                    // for example after the view is recreated. This tag check stops that from
                    // stacking a second door-lock dialog.
                    if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) != null) {
                        return@Observer
                    }
                    val fg = KeyDoorLockFragment.newInstance(
                        state.code,
                        state.officeId, true,
                    ).apply {
                        // Inside `apply`, `this` is the dialog, so `dismiss()` closes the dialog.
                        // The fragment's view model must be reached through the qualified
                        // `this@UnloadOfficeFragment`.
                        onConfirmButtonListener = { dismiss();
                            this@UnloadOfficeFragment.viewModel.goToIntransit()
                        }
                        onRejectButtonListener = { dismiss();
                            this@UnloadOfficeFragment.viewModel.onCancelScoreUnloadingClick()
                        }
                    }
                    fg.show(childFragmentManager, KeyDoorLockFragment.TAG)
                }
                UnloadingFragmentState.HideList -> {
                    bottomSheetDetails.state = BottomSheetBehavior.STATE_HIDDEN
                }
                is UnloadingFragmentState.ShowList -> {
                    // `boxCount` is shown as given, and the box items fill the sheet's list.
                    showBottomSheet(state.cap, state.boxes, state.boxCount)
                }
                is UnloadingFragmentState.StartEditBoxesMode -> startEditMode()
                is UnloadingFragmentState.CancelEditBoxesMode -> cancelEditMode()
            }
        }
        // Passing the same observer instance to two LiveData sources is allowed because they are
        // different LiveData objects.
        viewModel.fragmentStateUI.observe(viewLifecycleOwner, stateObserver)
        viewModel.initStateUI.observe(viewLifecycleOwner, stateObserver)

        observeScanMode()

        viewModel.itemsBox.observe {
            // The info text is shown only while the delivery list is empty.
            ui.recDInfoText.isVisible = it.isEmpty()
            adapterBox.submitList(it)
        }

        viewModel.itemsRet.observe {
            // The edit button is disabled while the list diff runs and is set again only in the
            // commit callback, once the adapter holds the new list. An empty list leaves it
            // disabled and tinted `labelTertiary`; a non-empty list enables it and clears the
            // tint.
            ui.completeOrEditPvzLayout.editReturnBoxes.isEnabled = false
            adapterRet.submitList(it) {
                ui.askReturnInfoText.isVisible = it.isEmpty()
                ui.completeOrEditPvzLayout.editReturnBoxes.apply {
                    isEnabled = it.isNotEmpty()
                    setTint(if (it.isEmpty()) R.color.labelTertiary else null)
                }
            }
            // The count is rewritten at once rather than after the commit callback. For example,
            // text "Returns 4" with 9 items becomes "Returns 9".
            ui.retCount.setText(replaceWithCurrentSize(ui.retCount.text.toString(), it.size))
        }

        viewModel.freeRet.observe {
            // A `freeRet` emission is what stops the spinner started by a swipe-to-refresh; its
            // value is not used.
            ui.swipeToRefresh.isRefreshing = false
        }

        viewModel.offlineMode.observe(viewLifecycleOwner){ isOfflineMode ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
        }
    }

    private fun observeScanMode(){
        // `flowWithLifecycle` collects only while the view is at least STARTED and resumes on
        // return. CAMERA shows the scanner frame and SCANNER shows the device-scan screen; any
        // other mode leaves the views unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanModeFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect{ action ->
                    if(action is ScanMode.CAMERA){
                        ui.scanDeviceScreen.root.isVisible = false
                        ui.scannerFrame.isVisible = true
                    } else if(action is ScanMode.SCANNER){
                        ui.scannerFrame.isVisible = false
                        ui.scanDeviceScreen.root.isVisible = true
                    }
                }
        }
    }

    /**
     * Only the first run of digits is replaced. For example, "12 of 20" with `newSize` 7 gives "7
     * of 20". Text with no digits comes back unchanged.
     */
    private fun replaceWithCurrentSize(input: String, newSize: Int): String {
        val regex = Regex("\\d+") // Регулярное выражение для поиска чисел
        return input.replaceFirst(regex, newSize.toString())
    }

    /**
     * Every colour helper uses `requireContext()`, so it must only be called while the fragment is
     * attached.
     */
    private fun primaryColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicPurple)
    }
    private fun blackColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.labelPrimary)
    }
    private fun backgroundLevel1Color(): Int {
        return ContextCompat.getColor(requireContext(), R.color.backgroundLevel1)
    }
    private fun grayColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.backgroundNeutral)
    }
    private fun colorRed(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicRed)
    }

    private fun colorGreen(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicGreen)
    }
    private fun colorBlue(): Int {
        return ContextCompat.getColor(requireContext(), R.color.basicBlue)
    }
    /**
     * A null id removes the tint, so the drawable shows its own colours. Otherwise SRC_ATOP paints
     * the visible pixels in the single given colour.
     */
    private fun ImageView.setTint(@ColorRes colorResId: Int?) {
        if (colorResId == null) {
            ImageViewCompat.setImageTintList(this, null)
            return
        }
        ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_ATOP)
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this.context, colorResId)))
    }

    private fun showDialogConfirmScoreInfo(
        title: String,
        message: String,
        positiveButtonName: String,
        negativeButtonName: String,
    ) {
        // The photos dialog uses the same tag, so while either dialog is showing the other request
        // is dropped. With `isCancelable` set to false, the courier must press one of the two
        // buttons.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) {
            return
        }
        val fg =
            BaseDefaultDialogBottom.defaultInstance(
                icon = R.drawable.ic_finish_loading,
                title = title,
                confirmButton = positiveButtonName,
                rejectButton = negativeButtonName,
                content = message
            ).apply {
                isCancelable = false
                onRejectButtonListener = {
                    dismiss(); this@UnloadOfficeFragment.viewModel.onCancelScoreUnloadingClick()
                }
                onConfirmButtonListener = {
                    dismiss(); this@UnloadOfficeFragment.viewModel.confirmUnloading()
                }
            }
        fg.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun initListeners() {
        // The complete button uses a one-time click listener, while the other buttons use the
        // delay listener.
        ui.completeOrEditPvzLayout.completeButton.setOneTimeClickListener {
            viewModel.onCompleteUnloadClick()
        }
        ui.completeOrEditPvzLayout.editReturnBoxes.setDelayClickListener {
            viewModel.onStartEditModeBoxesClick()
        }
        ui.deleteReturnBoxesPvzLayout.cancelButton.setDelayClickListener {
            viewModel.onCancelEditModeBoxesClick()
        }
        ui.deleteReturnBoxesPvzLayout.deleteButton.setDelayClickListener {
            viewModel.deleteReturnSelectedItems()
        }

        // A refresh makes two view-model calls. The spinner stops only when `freeRet` emits.
        ui.swipeToRefresh.setOnRefreshListener {
            viewModel.updateFromServerFreeRetBoxes()
            viewModel.refreshListBoxes()
        }
        ui.delCount.setDelayClickListener {
            // Tapping the delivery counter requests sheet data with false, and tapping the return
            // counter requests it with true.
            viewModel.initBSData(false)
        }
        ui.retCount.setDelayClickListener {
            viewModel.initBSData(true)
        }
    }

    private fun cancelEditMode() {
        // Switching mode changes how every row is drawn, so a full rebind with
        // `notifyDataSetChanged` is used instead of a diff. The two bottom panels are swapped so
        // that exactly one is visible.
        adapterRet.cancelEdit()
        adapterRet.notifyDataSetChanged()
        ui.completeOrEditPvzLayout.root.visibility = View.VISIBLE
        ui.deleteReturnBoxesPvzLayout.root.visibility = View.GONE
    }

    private fun startEditMode() {
        adapterRet.startEditMode()
        adapterRet.notifyDataSetChanged()
        ui.completeOrEditPvzLayout.root.visibility = View.GONE
        ui.deleteReturnBoxesPvzLayout.root.visibility = View.VISIBLE
    }





    /**
     * Delivery and return lists use the same adapter type and the same click handler, so a click
     * in either one reaches `onEditModeBoxItemClick`.
     */
    private fun createBoxAdapter(): UnloadBoxAdapter {
        return UnloadBoxAdapter(this::clickBoxEditedItem)
    }

    private fun createRetAdapter(): UnloadBoxAdapter {
        return UnloadBoxAdapter(this::clickBoxEditedItem)
    }

    private fun createListAdapter(): ListBoxAdapter {
        return ListBoxAdapter()
    }

    private fun showBottomSheet(caption: String, boxes: List<ListBoxItem>, boxCount: String) {
        ui.detailsLayout.visibility = View.VISIBLE
        ui.detailsTitle.text = caption
        ui.listCount.text = boxCount
        adapterList.submitList(boxes)
        // These are the same sheet settings as `initBottomSheet` but open it expanded. The
        // callback is registered once more on each call.
        with(bottomSheetDetails) {
            skipCollapsed = true
            addBottomSheetCallback(bottomSheetDetailsCallback)
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // This uses the fragment's `lifecycleScope`, not the view's. `holdSplashScanner` still
        // runs one second later even if the view was destroyed in between, unless the fragment
        // itself is destroyed.
        lifecycleScope.launch {
            delay(1000)
            viewModel.holdSplashScanner()
        }
    }

    private fun clickBoxEditedItem(listBoxItem: UnloadOfficeItem) {
        viewModel.onEditModeBoxItemClick(listBoxItem)
    }

    private fun beepUnknownQR() {
        viewModel.play(R.raw.unloading_scan_unknown_qr)
    }

    private fun beepUnknownBox() {
        viewModel.play(R.raw.unloading_unknown_box)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sticky events already posted are delivered during `register`. Clearing them right after
        // stops the same scan from being handled again on the next `onStart`.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means scans are delivered only between `onStart` and `onStop`.
        EventBus.getDefault().unregister(this)
    }

    /**
     * As a sticky subscriber, it also receives the last `EventScanCode` posted before
     * registration. With the default thread mode it runs on the poster's thread.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }

    private fun showPhotosRequestDialog(officeId: Int) {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) {
            return
        }
        val fg =
            BaseDefaultDialogBottom.defaultInstance(
                icon = R.drawable.icon_pin2,
                title = getString(R.string.courier_order_photos_request_dialog_title),
                content = getString(R.string.courier_order_photos_request_dialog_subtitle),
                rejectButton = getString(R.string.courier_order_photos_request_dialog_negative_btn),
                confirmButton = getString(R.string.courier_order_photos_request_dialog_positive_btn),
            ).apply {
                isCancelable = false
                // Declining the photos sends the courier to the in-transit screen. Accepting opens
                // the photos screen with `officeId` under "OFFICE_ID_KEY".
                onRejectButtonListener = {
                    dismiss()
                    this.navigateSafe(
                        UnloadOfficeFragmentDirections.actionUnloadOfficeFragmentToCourierIntransitFragment()
                    )
                }
                onConfirmButtonListener = {
                    dismiss()
                    val bundle = bundleOf(
                        "OFFICE_ID_KEY" to officeId
                    )
                    this.navigateSafe(R.id.pvzPhotosFragment, bundle)
                }
            }
        fg.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    companion object {
        /**
         * This key holds the `UnloadOfficeParams` read when the view model is created.
         */
        const val COURIER_UNLOAD_OFFICE_ID_KEY = "courier_unload_office_id_key"
    }

}
