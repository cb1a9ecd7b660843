/*
 * Renders a courier's loading screen: a QR code with a box count, and a main button that either
 * leads to the loading scanner or asks first for two seal (plomb) numbers. The view model's state
 * flow drives the screen, and every emission redraws it. Clicks and the seal bottom sheet call
 * back into the view model, which changes that state. The state's showPlombs flag alone decides
 * whether the sheet is expanded or hidden. onInitView wires the listeners and hides the sheet
 * before onObserveData starts drawing state.
 */
package ru.wb.go.ui.loadingscanner

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.observeWithLifecycle
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.keyboard.showKeyboard
import ru.wb.go.databinding.PostloadingQrBinding
import ru.wb.go.ui.loadingscanner.state.LoadingQrState

class PostLoadingQr :
    BaseStatefulFragment<PostLoadingQrViewModel, PostloadingQrBinding>(PostloadingQrBinding::inflate) {

    /**
     * The view model gets the start-delivery parameters stored under "COURIER_START_DELIVERY". API
     * 33 and newer use the typed getParcelable overload; older APIs use the untyped one.
     * requireArguments throws if the fragment has no arguments bundle.
     */
    override val viewModel by viewModel<PostLoadingQrViewModel> {
        parametersOf(
            requireArguments().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("COURIER_START_DELIVERY", CourierStartDeliveryParameters::class.java)
                } else {
                    getParcelable<Parcelable>("COURIER_START_DELIVERY")
                }
            }
        )
    }

    /**
     * This is a getter, so every access looks up the behavior again from the current binding's
     * sheet view. binding!! throws if it is read after the view is gone.
     */
    private val bottomSheetQrOfficeFailed: BottomSheetBehavior<FrameLayout> get() = BottomSheetBehavior.from(binding!!.qrOfficeFailed)

    /**
     * Each cast throws ClassCastException if the host activity lacks that listener interface. The
     * same holds for the StatusBarListener casts further down.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as StatusBarListener).showStatusBar()
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        requireBinding().btnEditPlomb.setDelayClickListener(viewModel::onClickAddPlomb)

        setupToolbar()

        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }

        // The sheet starts hidden and non-draggable, so it is not flashed before the first state
        // arrives.
        initBottomSheet()
    }

    private fun setupToolbar() {
        with(requireBinding()) {
            toolbarLayout.toolbarTitle.text = getText(R.string.post_loading_qr_toolbar_title)
            toolbarLayout.back.setDelayClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            toolbarLayout.supportApp.show()
            toolbarLayout.supportApp.setDelayClickListener { openChat() }
        }
    }

    override fun onObserveData() {
        // Collection runs only while the view lifecycle is at least STARTED. Each emission redraws
        // the views, the loader, sheet visibility, seal inputs and button text.
        viewModel.stateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            initViewsWithState(state)

            state.waitLoader?.let {
                observeLoaderState(it)
            }

            // The sheet state is set again on every emission, so the view model controls when the
            // sheet is open. Button handlers close it only through viewModel.hidePlombs or
            // cancelPlomb.
            if (state.showPlombs) {
                showQrOfficeFailed()
            } else {
                hideAllBottomSheet()
            }

            fillPlombsInputs(state.plombs)
            checkButtonState(state)
        }

        viewModel.offlineMode
            .observe(viewLifecycleOwner) { isOfflineMode ->
                requireBinding().toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
            }
    }

    private fun initViewsWithState(state: LoadingQrState) {
        binding?.apply {
            // The listener is replaced on each emission, so it acts on the latest state. With the
            // seal feature on and exactly two seals, it navigates to the scanner and passes the
            // parameters on. With the feature on and fewer seals, it opens seal entry instead.
            // With the feature off, it always navigates.
            iArrived.setOnClickListener {
                if (state.availablePlombsFeature) {
                    if (state.plombs.size == 2) {
                        navigateSafe(
                            R.id.action_postLoadingQr_to_postLoadingScanner,
                            Bundle().apply {
                                putParcelable(
                                    "COURIER_START_DELIVERY",
                                    viewModel.getParameter()
                                )
                            }
                        )
                    } else {
                        viewModel.onClickAddPlomb()
                    }
                } else {
                    navigateSafe(
                        R.id.action_postLoadingQr_to_postLoadingScanner,
                        Bundle().apply {
                            putParcelable(
                                "COURIER_START_DELIVERY",
                                viewModel.getParameter()
                            )
                        }
                    )
                }
            }

            // A null qrState sets the text to null and clears the image, yet the image view is
            // still made visible.
            allBoxCount.text = state.qrState?.count
            qrCode.setImageBitmap(state.qrState?.qr)
            qrCode.visibility = View.VISIBLE
            iArrived.isEnabled = state.buttonState
            linearLayout6.visibility =
                if (state.availablePlombsFeature) View.VISIBLE else View.GONE
        }
    }

    private fun observeLoaderState(state: WaitLoader) {
        // Only Wait and Complete change the progress dialog; any other loader value leaves it as
        // it is.
        when (state) {
            WaitLoader.Wait -> showProgressDialog()
            WaitLoader.Complete -> closeProgressDialog()
            else -> {}
        }
    }

    private fun fillPlombsInputs(plombs: List<PlombEntity>) {
        // Inputs are written only when there are exactly two seals. For seals "A" and "B", series
        // and plombsOne get "A", and number and plombsTwo get "B".
        if (plombs.isNotEmpty() && plombs.size == 2) {
            with(requireBinding()) {
                series.setText(plombs[0].plombNumber)
                number.setText(plombs[1].plombNumber)
                plombsOne.setText(plombs[0].plombNumber)
                plombsTwo.setText(plombs[1].plombNumber)
            }
        }
    }

    private fun initBottomSheet() {
        hideAllBottomSheet()

        // The sheet cannot be swiped away, so it closes only through its buttons and a new state.
        // The callback added below does nothing.
        bottomSheetQrOfficeFailed.isDraggable = false
        bottomSheetQrOfficeFailed.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        with(requireBinding()) {
            resetPlombsErrors(this)
            // The entered values go to the view model before validation, so even invalid input is
            // stored. The checks run in order and only the first failure shows: first field empty,
            // then second field empty, then equal values. For "123" and "123", both fields show
            // the equal-seals error. Only valid input hides the keyboard and calls hidePlombs.
            addPlomb.setDelayClickListener {
                setPlombsData(this)
                if (plombsOne.text.isNullOrEmpty()) {
                    plombsOneLayout.isErrorEnabled = true
                    plombsOneLayout.error =
                        getString(R.string.post_loading_qr_seal_empty_field_error)
                    plombsOne.requestFocus()
                } else if (plombsTwo.text.isNullOrEmpty()) {
                    plombsTwoLayout.isErrorEnabled = true
                    plombsTwoLayout.error =
                        getString(R.string.post_loading_qr_seal_empty_field_error)
                    plombsTwo.requestFocus()
                } else if (plombsOne.text.toString() == plombsTwo.text.toString()) {
                    plombsOneLayout.isErrorEnabled = true
                    plombsTwoLayout.isErrorEnabled = true
                    plombsOneLayout.error =
                        getString(R.string.post_loading_qr_seals_are_equal_error)
                    plombsTwoLayout.error =
                        getString(R.string.post_loading_qr_seals_are_equal_error)
                } else {
                    hideKeyboard()
                    (activity as StatusBarListener).hideStatusBar()
                    viewModel.hidePlombs()
                }
            }

            // Cancel sends nothing from the inputs to the view model before closing.
            cancelPlomb.setOnClickListener {
                hideKeyboard()
                (activity as StatusBarListener).hideStatusBar()
                viewModel.cancelPlomb()
            }

            // Close stores whatever was typed, without the validation that addPlomb applies, then
            // closes the sheet.
            detailsClose.setOnClickListener {
                setPlombsData(this)
                hideKeyboard()
                (activity as StatusBarListener).hideStatusBar()
                viewModel.hidePlombs()
            }
        }
    }

    private fun resetPlombsErrors(binding: PostloadingQrBinding) {
        // Any text change turns off that field's error, including programmatic setText from
        // fillPlombsInputs.
        binding.plombsOne.addTextChangedListener(onTextChanged = { _, _, _, _ ->
            binding.plombsOneLayout.isErrorEnabled = false
        })
        binding.plombsTwo.addTextChangedListener(onTextChanged = { _, _, _, _ ->
            binding.plombsTwoLayout.isErrorEnabled = false
        })
    }

    private fun setPlombsData(binding: PostloadingQrBinding) {
        viewModel.addPlombs(binding.plombsOne.text.toString(), binding.plombsTwo.text.toString())
    }

    private fun checkButtonState(state: LoadingQrState) {
        binding?.apply {
            // The button asks for seals only when the feature is on and the seal count is not two.
            // Otherwise it shows the warehouse confirmation text, matching the click handler's
            // branches.
            iArrived.text = if (state.availablePlombsFeature) {
                if (state.plombs.size == 2) {
                    getString(R.string.post_loading_qr_main_button_warehouse_confirmation)
                } else {
                    getString(R.string.post_loading_qr_main_button_specify_seals)
                }
            } else {
                getString(R.string.post_loading_qr_main_button_warehouse_confirmation)
            }
        }
    }

    private fun hideAllBottomSheet() {
        (activity as StatusBarListener).hideStatusBar()
        // Setting STATE_HIDDEN alone leaves the views in place, so the dimming shadow and the
        // sheet view are also hidden explicitly.
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_HIDDEN
        binding?.apply {
            shadowView.visibility = View.GONE
            qrOfficeFailed.visibility = View.INVISIBLE
        }
    }

    private fun showQrOfficeFailed() {
        (activity as StatusBarListener).showStatusBar()
        // The first seal field gets focus at once, but the keyboard opens only after the delayed
        // coroutine in openKeyBoard.
        bottomSheetQrOfficeFailed.state = BottomSheetBehavior.STATE_EXPANDED
        binding?.apply {
            shadowView.visibility = View.VISIBLE
            qrOfficeFailed.visibility = View.VISIBLE
            plombsOne.requestFocus()
        }
        openKeyBoard()
    }

    // Waits for the bottom sheet to expand before showing the keyboard
    private fun openKeyBoard() {
        // The job is tied to the fragment's lifecycleScope, so destroying the fragment cancels it.
        // After the delay, binding?. skips the keyboard if the view is gone.
        lifecycleScope.launch {
            delay(300L)
            binding?.plombsOne?.let { context.showKeyboard(it) }
        }
    }

    /**
     * This hides the IME through the window insets controller and returns null when no controller
     * is available. requireView throws if the fragment has no view.
     */
    private fun Fragment.hideKeyboard(): Unit? =
        ViewCompat.getWindowInsetsController(requireView())?.hide(WindowInsetsCompat.Type.ime())
}
