/*
 * Shows a reserved courier order with its route, warehouse, gate and a countdown, and lets the
 * courier report arrival or refuse the order. onInitView blocks back navigation, sets up the
 * toolbar, registers the LiveData observers and wires the refuse button, while onObserveData
 * collects the view model's stateFlow to fill the screen and rebind the arrival button. Timer
 * ticks update both the main timer and, once the QR dialog has been opened, the progress bar and
 * text inside that dialog, through the three nullable view fields. Refusing leads through a chain
 * of bottom dialogs (refuse, then vote, then info), and a timeout event starts a chain of its own
 * (cancel reserve, then vote). Navigation events choose a destination by delivery type.
 */
package ru.wb.go.ui.courierordertimer

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.example.kbtshifts.databinding.ToolbarLayoutBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierOrderTimerFragmentBinding

class CourierOrderTimerFragment :
    BaseStatefulFragment<CourierOrderTimerViewModel, CourierOrderTimerFragmentBinding>(
        CourierOrderTimerFragmentBinding::inflate
    ) {

    /**
     * Supplied by Koin and scoped to this fragment.
     */
    override val viewModel: CourierOrderTimerViewModel by viewModel<CourierOrderTimerViewModel>()

    /**
     * Set only by showQrDialog and left assigned after that dialog is dismissed; while null, the
     * timer observer's safe calls skip the QR dialog views.
     */
    private var qrImage: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    private var qrTimer: TextView? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view, and because
        // it is created enabled it consumes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back navigation is blocked on this screen.
                override fun handleOnBackPressed() {
                }
            }
        )
        initView()
        initObservable()
        initListeners()
    }

    /**
     * The host activity must implement NavToolbarListener or the cast throws; the returned toolbar
     * binding is not used by onInitView.
     */
    private fun initView(): ToolbarLayoutBinding {
        val binding = requireBinding()
        (activity as NavToolbarListener).hideToolbar()
        binding.apply {
            toolbarLayout.back.hide()
            toolbarLayout.toolbarDivider.show()
            toolbarLayout.supportApp.apply {
                show()
                setDelayClickListener { openChat() }
            }
        }
        return binding.toolbarLayout
    }

    override fun onObserveData() {
        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // restarts it on return, so the UI is refreshed only while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(this@CourierOrderTimerFragment.viewLifecycleOwner.lifecycle)
                .collect { state ->
                    val binding = requireBinding()
                    // The button text changes only when a QR image is present; otherwise the
                    // layout's own text stays.
                    if (state.qrImage != null) binding.iArrived.text = getString(
                        R.string.courier_order_confirm_reserve_title
                    )
                    binding.timer.show()
                    binding.timeDigit.show()
                    with(binding) {
                        routeTV.text = state.route
                        toolbarLayout.toolbarTitle.text = getString(
                            R.string.courier_orders_timer_reserve_title_pattern, state.order
                        )
                        name.text = state.name
                        warehouseName.text = state.warehouseName
                        warehouseName.isVisible = !state.warehouseName.isNullOrEmpty()
                        // A gate of "0" is shown as the courier_loading_pandus string; any other
                        // value, including null, is put in as is.
                        gateDigit.text = if (state.gate == "0") {
                            getString(R.string.courier_loading_pandus)
                        } else state.gate
                        // Sent again on every emission, so a listener for "routeId" gets the
                        // latest route under "bundleKey".
                        setFragmentResult(
                            "routeId",
                            bundleOf("bundleKey" to state.route)
                        )
                    }
                    // Rebound on every emission so the click uses the newest state: with no QR it
                    // reports arrival directly, otherwise the QR dialog opens and its next button
                    // reports arrival.
                    binding.iArrived.setDelayClickListener {
                        if (state.qrImage == null) viewModel.iArrivedClick()
                        else showQrDialog(state.qrImage)
                    }
                }
        }

        // Recolors the support chat icon whenever the offline flag changes.
        viewModel.offlineMode.observe(viewLifecycleOwner) { offlineMode ->
            val binding = requireBinding()
            binding.toolbarLayout.supportApp.setChatIconColor(offlineMode)
        }
    }

    private fun initObservable() {
        viewModel.orderTimer.observe(viewLifecycleOwner) { state ->
            val binding = requireBinding()
            when (state) {
                is CourierOrderTimerState.Timer -> {
                    // timeAnalog feeds the main timer as it is, while the QR bar shows the
                    // remainder, e.g. timeAnalog 30 gives progress 70; toInt truncates any
                    // fraction before subtracting.
                    binding.timer.progress = state.timeAnalog
                    binding.timeDigit.text = state.timeDigit
                    progressBar?.progress = (100 - state.timeAnalog.toInt())
                    qrTimer?.text = state.timeDigit
                }

                is CourierOrderTimerState.TimerIsOut -> {
                    // After timeout the timer and digits turn red; the QR dialog views are left as
                    // they were.
                    val basicRed = ContextCompat.getColor(requireContext(), R.color.basicRed)
                    binding.timer.progress = state.timeAnalog
                    binding.timer.setScaleWaitColorColor(basicRed)
                    binding.timeDigit.text = state.timeDigit
                    binding.timeDigit.setTextColor(basicRed)
                }
            }
        }

        // Only Wait and Complete have an effect; any other loader state is ignored.
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> Unit
            }
        }

        // A timeout opens the cancel-reserve dialog, which then leads to the vote dialog.
        viewModel.navigateToDialogTimeIsOutEvent.observe(viewLifecycleOwner) {
            showTroubleDlg(showCancelDialog = true)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationState ->
            when (navigationState) {
                is CourierOrderTimerNavigationState.NavigateToWarehouse -> {
                    // Matching is exact and case-sensitive; an unknown or differently cased type
                    // gives null and no navigation.
                    val action = when (navigationState.deliveryType) {
                        "MGTM" -> CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToCourierWarehouseMsFragment()
                        "SKBT" -> CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToCourierWarehouseMGTFragment()
                        "kbt" -> CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToCourierWarehouseKbtFragment()
                        "box" -> CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToCourierWarehouseBoxFragment()
                        else -> null
                    }
                    action?.let { navigateSafe(it) }
                }

                is CourierOrderTimerNavigationState.NavigateToScanner -> {
                    navigateSafe(
                        CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToCourierScannerLoadingScanFragment()
                    )
                }

                is CourierOrderTimerNavigationState.NavigateToPreloadScanner -> {
                    navigateSafe(
                        CourierOrderTimerFragmentDirections
                            .actionCourierOrderTimerFragmentToPreLoadingScanner()
                    )
                }

                is CourierOrderTimerNavigationState.NavigateToGoodsIntransit -> {
                    navigateSafe(
                        CourierOrderTimerFragmentDirections.timerToKbt()
                    )
                }
            }
        }

        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // Uses the nullable binding, so an update that arrives without a binding is dropped
        // instead of throwing.
        viewModel.isCourierRegular.observe(viewLifecycleOwner) { isRegular ->
            binding?.toolbarLayout?.regularCourierLabel?.isVisible = isRegular
        }
    }

    private fun initListeners() {
        val binding = requireBinding()
        binding.refuseOrder.setDelayClickListener { showRefusedOrder() }
    }

    /**
     * Its confirm button (dialog_button_cancel text) only closes the dialog; its reject button
     * logs the cancel click with false and moves on to the vote dialog.
     */
    private fun showRefusedOrder() {
        val title = getString(R.string.courier_order_cancel_route_dialog_title)
        val subTitle = getString(R.string.courier_order_cancel_route_dialog_subtitle)
        val buttonRejectText = getString(R.string.dialog_button_reject)
        val buttonAcceptText = getString(R.string.dialog_button_cancel)
        // defaultInstance takes the accept text before the reject text, which is why the values
        // are passed in this order.
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            R.drawable.main_refused_icon,
            title,
            buttonAcceptText,
            buttonRejectText,
            subTitle
        )
        // Not cancelable, so the courier must pick one of the buttons.
        dialog.isCancelable = false
        dialog.onRejectButtonListener = {
            viewModel.logCancelReserveBtnClicked(false)
            showTroubleDlg(showCancelDialog = false)
            dialog.dismiss()
        }
        dialog.onConfirmButtonListener = {
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * True is used for the timeout path and false for a refusal started by the courier; both end
     * in the vote dialog.
     */
    private fun showTroubleDlg(showCancelDialog: Boolean) {
        if (showCancelDialog) showCancelReserveDialog()
        else showVoteDialog()
    }

    /**
     * "No" sends onRefuseOrderConfirmClick(false) right away; "Yes" first shows the info dialog,
     * whose button sends the same call with true.
     */
    private fun showVoteDialog() {
        val title = getString(R.string.courier_loading_any_problems_dialog_title)
        val buttonLeft = getString(R.string.reject_button_no)
        val buttonRight = getString(R.string.confirm_button_yes)
        val dialog = BaseDefaultDialogBottomCheckBox.defaultInstance(
            R.drawable.ic_loading_problems,
            title,
            buttonRight,
            buttonLeft,
            ""
        )
        dialog.isCancelable = false
        dialog.onRejectButtonListener = {
            viewModel.onRefuseOrderConfirmClick(false)
            dialog.dismiss()
        }
        dialog.onConfirmButtonListener = {
            dialog.dismiss()
            showInfoDialog()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottomCheckBox.TAG)
    }

    /**
     * Reached only from the "Yes" button of the vote dialog.
     */
    fun showInfoDialog() {
        // The dialog is built only when childFragmentManager holds no fragment under
        // BaseDefaultDialogBottom.TAG.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = getString(R.string.courier_loading_feedback_title)
            val subtitle = getString(R.string.courier_loading_feedback_subtitle)
            val button = getString(R.string.confirm_info_dialog_button)
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_handshake,
                title,
                button,
                subtitle
            )
            dialog.isCancelable = false
            // The refusal with true is sent before the dialog closes.
            dialog.onConfirmButtonListener = {
                viewModel.onRefuseOrderConfirmClick(true)
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * The guard on BaseDefaultDialogBottom.TAG stops a repeated timeout event from stacking a
     * second copy while one is still shown.
     */
    private fun showCancelReserveDialog() {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_handshake,
                resources.getText(R.string.courier_orders_timer_dialog_title).toString(),
                resources.getText(R.string.cancel_reserve).toString(),
                resources.getText(R.string.courier_orders_timer_dialog_message).toString(),
            )
            dialog.isCancelable = false
            // Logs the cancel-reserve click with true, then continues to the vote dialog.
            dialog.onConfirmButtonListener = {
                viewModel.logCancelReserveBtnClicked(true)
                dialog.dismiss()
                showVoteDialog()
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * Raises the dialog window to full brightness, presumably so the QR is easier to read, and
     * restores the saved system value on dismiss; the dialog cannot be cancelled, so only its two
     * buttons close it.
     */
    fun showQrDialog(bitmap: Bitmap) {
        val dialog = Dialog(requireActivity())
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.courier_order_qr_dialog_fragment)
        }
        // SCREEN_BRIGHTNESS is on a 0 to 255 scale; Settings.System.getInt throws
        // SettingNotFoundException if the setting is absent.
        val initialBrightness = Settings.System.getInt(
            requireActivity().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        )

        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        var params: WindowManager.LayoutParams? = null
        layoutParams?.apply {
            // Equal to 1.0, the highest window brightness.
            screenBrightness = 255f / 255f
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // params refers to the same attributes object, and assigning it back to
            // window.attributes is what applies the change.
            params = layoutParams
            window?.attributes = params
        }
        // Converts the saved value back to the window scale, e.g. 128 becomes about 0.502; the
        // window keeps an explicit brightness and is not returned to the system default.
        dialog.setOnDismissListener {
            params?.apply {
                screenBrightness = initialBrightness.toFloat() / 255
                window?.attributes = params
            }
        }

        dialog.findViewById<AppCompatButton>(R.id.orderQrDialogCloseBtn)
            .setDelayClickListener {
                dialog.dismiss()
            }
        // Closes the dialog first, then reports arrival, the same call used when no QR is present.
        dialog.findViewById<AppCompatButton>(R.id.orderQrDialogNextBtn)
            .setDelayClickListener {
                dialog.dismiss()
                viewModel.iArrivedClick()
            }

        // Kept in fields so that later timer ticks can update the dialog's progress bar and text.
        qrImage = dialog.findViewById(R.id.orderQrDialogImage)
        qrImage?.setImageBitmap(bitmap)

        progressBar = dialog.findViewById(R.id.orderQrPbHorizontal)
        qrTimer = dialog.findViewById(R.id.orderQrTimer)
        // Shown only after the brightness, listeners and views are all in place.
        dialog.show()
    }
}
