/*
 * Drives the hyperlocal delivery home screen, where the courier's current screen state picks which
 * bottom sheet or dialog is shown. When the view is created, it shows the drawer menu button,
 * starts loading the schedule, asks for location and begins collecting navigation actions.
 * onInitView connects the buttons to dialogs, the view model or chat. onObserveData links the view
 * model's outputs to the screen: the loader state to a progress dialog, the screen state to
 * bottom-sheet visibility and dialogs, and the break timer to text and a progress bar. The view
 * model is also notified on every resume.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryHomeFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryTakeOrder
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryScheduleBottomSheetDialog
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryTakeOrderBottomSheetDialog

class HyperLocalDeliveryHomeFragment :
    BaseStatefulFragment<HyperLocalDeliveryHomeViewModel, HyperLocalDeliveryHomeFragmentBinding>(
        HyperLocalDeliveryHomeFragmentBinding::inflate
    ) {

    /**
     * Koin injects this use case. It runs with the host activity when the view is created and
     * again after the courier confirms the left-zone dialog.
     */
    private val location: LockLocationRequestUseCase by inject()

    override val viewModel: HyperLocalDeliveryHomeViewModel by viewModel()

    override val showErrors: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavDrawerListener).showMenuButton()
        // This runs on every view creation, so returning to this screen from the back stack starts
        // a new schedule load.
        viewModel.loadSchedule()
        requestLocationPermission()
        observeNavigationActions()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        with(requireBinding()) {
            // The schedule dialog is shown through showOnce under its own TAG in the child
            // fragment manager.
            hyperLocalDeliveryScheduleBtn.setDelayClickListener {
                HyperLocalDeliveryScheduleBottomSheetDialog.newInstance()
                    .showOnce(childFragmentManager, HyperLocalDeliveryScheduleBottomSheetDialog.TAG)
            }
            hyperLocalDeliveryShiftBottomSheet.shiftBtn.setDelayClickListener {
                viewModel.getInLine()
            }
            // The chat opener is passed as a method reference, so a tap calls openChat on this
            // fragment.
            hyperLocalDeliveryNoShiftBottomSheet.noShiftErrorBtn.setDelayClickListener(
                this@HyperLocalDeliveryHomeFragment::openChat
            )
        }
    }

    override fun onObserveData() = with(requireBinding()) {
        // Only Wait and Complete are handled, so any other loader value leaves the progress dialog
        // as it was.
        viewModel.waitLoader.observe(viewLifecycleOwner) { state ->
            if (state == WaitLoader.Wait) showProgressDialog()
            else if (state == WaitLoader.Complete) closeProgressDialog()
        }

        val lifecycleOwner = viewLifecycleOwner
        // flowWithLifecycle cancels collection when the view drops below STARTED and restarts it
        // when the view returns to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (val uiState = state.screenState) {
                        is HyperLocalDeliveryHomeUiState.Loading -> Unit
                        is HyperLocalDeliveryHomeUiState.ShiftScreen -> {
                            // Each branch hides only the sheets it names, so the other sheets keep
                            // whatever visibility an earlier state gave them.
                            hyperLocalDeliveryBreakBottomSheet.root.hide()
                            hyperLocalDeliveryShiftBottomSheet.root.show()
                            hyperLocalDeliveryShiftBottomSheet.shiftTime.text = state.shiftTime
                        }

                        is HyperLocalDeliveryHomeUiState.WaitForOrderScreen -> {
                            hyperLocalDeliveryBreakBottomSheet.root.hide()
                            hyperLocalDeliveryShiftBottomSheet.root.hide()
                            hyperLocalDeliveryWaitForOrderBottomSheet.root.show()
                        }

                        is HyperLocalDeliveryHomeUiState.TakeOrderScreen -> {
                            hyperLocalDeliveryWaitForOrderBottomSheet.root.hide()
                            // Each TakeOrderScreen emission calls showOnce with the dialog's TAG,
                            // so repeated emissions go through the same tag check.
                            HyperLocalDeliveryTakeOrderBottomSheetDialog.newInstance()
                                .showOnce(childFragmentManager, HyperLocalDeliveryTakeOrderBottomSheetDialog.TAG)
                        }
                        is HyperLocalDeliveryHomeUiState.CourierIsOurOfDeliveryZone ->
                            showCourierLeftDeliveryZoneDialog()
                        is HyperLocalDeliveryHomeUiState.NoShift -> {
                            hyperLocalDeliveryBreakBottomSheet.root.hide()
                            hyperLocalDeliveryShiftBottomSheet.root.hide()
                            hyperLocalDeliveryWaitForOrderBottomSheet.root.hide()
                            hyperLocalDeliveryNoShiftBottomSheet.root.show()
                        }

                        is HyperLocalDeliveryHomeUiState.TakeOrderTimeOut ->
                            showTakeOrderTimeOutDialog()

                        is HyperLocalDeliveryHomeUiState.Break -> {
                            hyperLocalDeliveryShiftBottomSheet.root.hide()
                            hyperLocalDeliveryWaitForOrderBottomSheet.root.hide()
                            hyperLocalDeliveryBreakBottomSheet.root.show()
                            // The break time is formatted into a string resource, then colored in
                            // two parts by getSpannableTime.
                            val breakTimeString = getString(
                                R.string.hyper_local_delivery_shift_break_time,
                                state.breakTime
                            )
                            hyperLocalDeliveryBreakBottomSheet.breakTitle.text =
                                getSpannableTime(breakTimeString)
                        }

                        // A null screen state changes no sheets, but the location-error line below
                        // is still updated.
                        null -> Unit
                    }
                    // This runs after every emission, whatever the branch, so the error line
                    // always follows the latest flag.
                    hyperLocalDeliveryWaitForOrderBottomSheet.waitForOrderLocationError.isVisible =
                        state.isCourierLeftZoneWhenWaitingForOrder
                }
        }
        viewModel.breakTimer
            .observe(
                viewLifecycleOwner
            ) { state ->
                hyperLocalDeliveryBreakBottomSheet.breakTimer.text = state.timeDigit
                // The bar counts down from BREAK_PROGRESS_MAX. For example, a timeAnalog of 30
                // gives a progress of 70.
                hyperLocalDeliveryBreakBottomSheet.breakProgressBar.progress =
                    BREAK_PROGRESS_MAX - state.timeAnalog.toInt()
            }
    }

    override fun onResume() {
        super.onResume()
        // resumeInit is called on every resume, including the first one after the view is created.
        viewModel.resumeInit()
    }

    private fun showCourierLeftDeliveryZoneDialog() {
        BaseDefaultDialogBottom.singleButtonInstance(
            icon = R.drawable.ic_error,
            title = getString(R.string.hyper_local_delivery_shift_left_zone_error_title),
            content = getString(R.string.hyper_local_delivery_shift_left_zone_error_subtitle),
            buttonText = getString(R.string.confirm_info_dialog_button),
        ).apply {
            // The dialog cannot be dismissed any other way, so the courier must tap confirm, which
            // closes it and asks for location again.
            isCancelable = false
            setOnConfirmButtonListener {
                dismiss()
                requestLocationPermission()
            }
        }.showOnce(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun showTakeOrderTimeOutDialog() {
        BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_error,
            title = getString(R.string.hyper_local_delivery_shift_take_order_timeout_error_title),
            content = getString(R.string.hyper_local_delivery_shift_take_order_timeout_error_subtitle),
            confirmButton = getString(R.string.chat_title),
            rejectButton = getString(R.string.hyper_local_delivery_shift_take_order_timeout_error_btn),
        ).apply {
            // Both buttons close the dialog, the confirm button also opens chat, and it cannot be
            // dismissed by any other means.
            isCancelable = false
            setOnRejectButtonListener {
                dismiss()
            }
            setOnConfirmButtonListener {
                dismiss()
                this@HyperLocalDeliveryHomeFragment.openChat()
            }
        }.showOnce(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Finds the first space in the text. Everything before it gets the labelSecondary color, and
     * everything from the space to the end gets labelPrimary. For example, in "Break 15:00" the
     * space is at index 5, so indices 0–4 are secondary and 5–10 are primary.
     */
    private fun getSpannableTime(time: String): SpannableString {
        val spannable = SpannableString(time)
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.labelSecondary)
        val greenColor = ContextCompat.getColor(requireContext(), R.color.labelPrimary)
        var index = -1
        for (i in time.indices) {
            if (time[i] == ' ') {
                index = i
                break
            }
        }
        // Both spans are exclusive-exclusive, so text inserted at a span's edge does not take on
        // that span's color.
        spannable.setSpan(ForegroundColorSpan(whiteColor), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(greenColor), index, time.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun requestLocationPermission() {
        location.invoke(requireActivity())
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    val defaultFragmentNavOptions = NavOptions.Builder()
                        .setPopUpTo(
                            R.id.hyperLocalDeliveryHomeFragment,
                            true
                        )
                        .build()
                    // Only the take-order action navigates. Any other action is dropped without
                    // effect.
                    when (action) {
                        is HyperLocalDeliveryTakeOrder -> {
                            // navigateSafe opens the order-received screen with the pop-up options
                            // built above.
                            navigateSafe(
                                R.id.hyperLocalOrderReceivedFragment,
                                options = defaultFragmentNavOptions,
                            )
                        }

                        else -> Unit
                    }
                }
        }
    }

    companion object {

        /**
         * This is the progress bar's full value. The timer's analog value is subtracted from it to
         * get the shown progress.
         */
        private const val BREAK_PROGRESS_MAX = 100

        fun newInstance(): HyperLocalDeliveryHomeFragment = HyperLocalDeliveryHomeFragment()
    }
}
