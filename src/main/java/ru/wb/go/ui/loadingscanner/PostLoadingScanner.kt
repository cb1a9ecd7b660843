/*
 * Scanner screen that passes each scanned code to its view model and shows the outcome. Scanned
 * codes arrive as sticky EventBus events while the fragment is registered and go to
 * viewModel.scanCode. The view model answers through stateFlow, which drives the progress dialog
 * and the failed-QR bottom sheet, and through navigateFlow, which moves on to the start-delivery
 * screen. The start-delivery parameters read from this fragment's arguments are given to the view
 * model when it is created.
 */
package ru.wb.go.ui.loadingscanner

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.scanner.CourierScannerFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.PostloadingScannerBinding
import ru.wb.go.ui.loadingscanner.state.LoadingScannerNavigateState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerState

class PostLoadingScanner :
    BaseStatefulFragment<PostLoadingScannerViewModel, PostloadingScannerBinding>(
        PostloadingScannerBinding::inflate
    ) {

    /**
     * The parameters come from the argument key "COURIER_START_DELIVERY". requireArguments throws
     * if the fragment has no arguments, but a missing key still yields null. API 33 and later use
     * the typed getParcelable overload, and older versions use the generic one.
     */
    override val viewModel by viewModel<PostLoadingScannerViewModel> {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    "COURIER_START_DELIVERY",
                    CourierStartDeliveryParameters::class.java
                )
            } else {
                requireArguments().getParcelable<CourierStartDeliveryParameters>(
                    "COURIER_START_DELIVERY"
                )
            }
        )
    }

    /**
     * The behavior is looked up again on every access, and the !! throws when the binding is null.
     * It is only usable while the view exists.
     */
    private val bottomSheetQrOfficeFailed: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(binding?.qrOfficeFailed!!)

    override fun onInitView(savedInstanceState: Bundle?) {
        // Errors are observed against the view lifecycle, so no dialog is shown after the view is
        // destroyed.
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        val binding = requireBinding()
        binding.toolbarLayout.apply {
            toolbarTitle.text =
                getString(R.string.post_loading_qr_main_button_warehouse_confirmation)
            back.setDelayClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            supportApp.show()
            supportApp.setDelayClickListener { openChat() }
        }

        binding.accessibly.setOnClickListener {
            viewModel.onAccessiblyClick()
        }

        // The hidden-state callback is attached before the sheet is forced hidden. If this forced
        // hide changes the sheet's state, it also reaches onAccessiblyClick.
        initBottomSheet()
        hideAllBottomSheet()
    }

    override fun onObserveData() {

        viewModel.apply {

            // Flows are collected only while the view lifecycle is at least STARTED
            val navigateFlow = viewModel.navigateFlow
            val navigateOwner = viewLifecycleOwner
            navigateOwner.lifecycleScope.launch {
                navigateFlow
                    .flowWithLifecycle(navigateOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // Only the Loading case navigates. It repacks the parameters under the
                        // same key this screen reads its own arguments from.
                        when (it) {
                            is LoadingScannerNavigateState.Loading -> {
                                val bundle = Bundle().apply {
                                    putParcelable(
                                        "COURIER_START_DELIVERY",
                                        it.courierStartDeliveryParameters
                                    )
                                }
                                navigateSafe(
                                    R.id.action_postLoadingScanner_to_courierStartDeliveryFragment,
                                    bundle
                                )
                            }
                        }
                    }
            }

            val stateFlow = stateFlow
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                stateFlow
                    .flowWithLifecycle(stateOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { loadingState: LoadingScannerState ->
                        loadingState.apply {
                            // A null field in a state leaves that part of the UI as it was. One
                            // emission can update both the sheet and the loader.
                            navigationState?.let { state -> observeOfficeScannerNavigationState(state) }
                            waitLoader?.let { state -> observeLoaderState(state) }
                        }
                    }
            }

            // The chat icon colour follows the offline flag each time it changes.
            viewModel.offlineMode.observe(viewLifecycleOwner) { offlineMode ->
                requireBinding().toolbarLayout.supportApp.setChatIconColor(offlineMode)
            }
        }
    }

    /**
     * ErrorQr expands the failed-QR sheet, and RepeatScan hides it again.
     */
    private fun observeOfficeScannerNavigationState(state: PostState) {
        when (state) {
            is PostState.ErrorQr -> showQrOfficeFailed()
            PostState.RepeatScan -> hideAllBottomSheet()
        }
    }

    private fun observeLoaderState(state: WaitLoader) {
        when (state) {
            WaitLoader.Wait -> showProgressDialog()
            WaitLoader.Complete -> closeProgressDialog()
        }
    }

    private fun initBottomSheet() {
        bottomSheetQrOfficeFailed.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Hiding the sheet, whether by swipe or by hideAllBottomSheet, calls the same
                    // view model action as the accessibly button.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewModel.onAccessiblyClick()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun hideAllBottomSheet() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showQrOfficeFailed() {
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check is needed because EventBus throws when an already registered
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Because the subscriber is sticky, register has already delivered the latest
        // EventScanCode. Clearing sticky events afterwards stops later registrations from
        // receiving the same code a second time.
        EventBus.getDefault().removeAllStickyEvents()
        (requireBinding().scannerFrame.getFragment<CourierScannerFragment>()).hideSwitchButton()
    }

    override fun onResume() {
        super.onResume()
        // Right after onStart the fragment is already registered, so this branch only runs after
        // onPause has unregistered it. Stale sticky events are again cleared once registration has
        // delivered them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onStart and onResume. Scans are not handled between
        // onPause and the next onResume.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Scans are delivered both when the fragment registers and when new codes are posted while it
     * stays registered. With EventBus's default posting thread mode, scanCode runs on whichever
     * thread posted the event.
     */
    @Subscribe(sticky = true)
    fun onEventsScanCode(event: EventScanCode) {
        viewModel.scanCode(event)
    }
}
