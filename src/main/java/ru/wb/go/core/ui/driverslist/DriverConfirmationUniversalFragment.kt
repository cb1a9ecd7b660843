/*
 * Screen where the user confirms a driver with a code, either typed on the on-screen keypad or
 * taken from a paste or the clipboard. The view model is built from the "DriverData" argument.
 * onViewCreated hides the soft keyboard, subscribes the observers and then wires the listeners.
 * The observers show progress, the pin field, the keypad's lock and active states, and the resend
 * button or its countdown. A SuccessConfirmation returns to the drivers list, and on every resume
 * the clipboard text is offered to the view model, which may ask the user to accept it as the
 * code.
 */
package ru.wb.go.core.ui.driverslist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.DriverConfirmationViaSmsFragmentBinding
import ru.wb.go.core.utils.SoftKeyboard

/**
 * Фрагмент подтверждения водителя по коду.
 */
class DriverConfirmationUniversalFragment :
    BaseServiceFragment<DriverConfirmationUniversalViewModel, DriverConfirmationViaSmsFragmentBinding>(
        inflate = DriverConfirmationViaSmsFragmentBinding::inflate
    ) {
    /**
     * Koin creates the view model lazily and passes the "DriverData" parcelable to its
     * constructor. requireArguments throws if the fragment was opened without arguments, and a
     * missing key passes null.
     */
    override val viewModel by viewModel<DriverConfirmationUniversalViewModel> {
        // передаем параметры полученные в аргументах данном фрагмента в конструктор viewModel
        val parcel = requireArguments().getParcelable<Parcelable>("DriverData")
        parametersOf(parcel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyboard.hideKeyBoard(requireActivity())

        // Observers are attached before initListeners hands the keypad stream and the click
        // handlers to the view model.
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * NavDrawerListener. The drawer stays locked while this screen is shown.
     */
    private fun initViews() {
        (activity as NavDrawerListener).lockNavDrawer()
    }

    private fun initListeners() {
        ui.back.setOnClickListener {
            findNavController().popBackStack()
        }

        // The keypad's LiveData is converted to a Flow and handed over whole, so the view model
        // collects the digits itself rather than the fragment forwarding each key.
        viewModel.onNumberObservableClicked(ui.viewKeyboard.observableListener.asFlow())

        // A code pasted into the pin field skips the keypad and is submitted directly.
        ui.viewPinCode.setOnPasteListener { pincode ->
            viewModel.pinCodeComplete(pincode)
        }

        ui.repeatSms.setOnClickListener {
            viewModel.onRepeatPassword()
        }
    }

    private fun initObservers() {
        viewModel.stateTitleUI.observe(
            viewLifecycleOwner,
            {
                // The title stays hidden until the first value arrives, and only its phone part is
                // coloured.
                ui.numberPhoneTitle.setText(phoneSpannable(it), TextView.BufferType.SPANNABLE)
                ui.numberPhoneTitle.isVisible = true
            }
        )

        // Collection runs only while the view is at least STARTED. popBackStack with inclusive
        // false keeps driversListFragment and removes every screen above it.
        viewModel.confirmationState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { confirmationState ->
            if (confirmationState is DriverConfirmationUniversalViewModel.ConfirmationState.SuccessConfirmation) {
                // возврат к списку водителей
                findNavController().popBackStack(R.id.driversListFragment, false)
            }
        }

        viewModel.baseError.observe(
            viewLifecycleOwner,
            { error ->
                showErrorDialog(error)
            }
        )

        viewModel.stateBackspaceUI.observe(
            viewLifecycleOwner,
            {
                when (it) {
                    CheckSmsBackspaceUIState.Active -> {
                        ui.viewKeyboard.active()
                    }

                    CheckSmsBackspaceUIState.Inactive -> {
                        ui.viewKeyboard.inactive()
                    }
                }
            }
        )

        viewModel.checkSmsUIState.observe(
            viewLifecycleOwner,
            { uiState ->
                when (uiState) {
                    // While the code is being checked, the pin field is replaced by a spinner, the
                    // keypad is locked and dimmed, and resending is disabled.
                    CheckSmsUIState.Progress -> {
                        ui.smsCodeProgress.isVisible = true
                        ui.viewPinCode.isInvisible = true

                        ui.viewKeyboard.lock()
                        ui.viewKeyboard.inactive()

                        ui.repeatSms.isEnabled = false
                    }

                    CheckSmsUIState.Complete -> {
                        ui.smsCodeProgress.isInvisible = true
                        ui.viewPinCode.isVisible = true

                        ui.viewKeyboard.unlock()
                        ui.viewKeyboard.active()

                        ui.repeatSms.isEnabled = false
                    }

                    is CheckSmsUIState.MessageError -> {
                        // Both the pin field and the keypad's own buffer are cleared, so the next
                        // attempt starts empty, and resending becomes available again.
                        ui.viewPinCode.text?.clear()
                        ui.smsCodeProgress.isInvisible = true
                        ui.viewPinCode.isVisible = true

                        ui.viewKeyboard.unlock()
                        ui.viewKeyboard.active()
                        ui.viewKeyboard.clear()

                        ui.repeatSms.isEnabled = true
                    }

                    is CheckSmsUIState.CodeFormat -> {
                        // The view model supplies the formatted code, and the field only displays
                        // it.
                        ui.viewPinCode.setText(uiState.code)
                    }

                    // This state changes nothing on screen.
                    CheckSmsUIState.MarkCodeError -> {
                    }
                }
            }
        )

        viewModel.repeatStateUI.observe(
            viewLifecycleOwner,
            { uiState ->
                when (uiState) {
                    is CheckSmsUIRepeatState.ErrorPassword -> {
                        // ErrorPassword and RepeatPasswordComplete render the same way: the timer
                        // is hidden and the resend button is shown and enabled.
                        ui.repeatSmsTimer.isInvisible = true
                        ui.repeatSms.isEnabled = true
                        ui.repeatSms.isVisible = true
                        ui.repeatPasswordProgress.isInvisible = true
                    }

                    CheckSmsUIRepeatState.RepeatPasswordComplete -> {
                        ui.repeatSmsTimer.isInvisible = true
                        ui.repeatSms.isEnabled = true
                        ui.repeatSms.isVisible = true
                        ui.repeatPasswordProgress.isInvisible = true
                    }

                    is CheckSmsUIRepeatState.RepeatPasswordTimer -> {
                        // During the countdown the resend button is invisible but left enabled,
                        // and only the timer text is shown.
                        ui.repeatSmsTimer.isVisible = true
                        ui.repeatSmsTimer.setText(timeSpannable(uiState), TextView.BufferType.SPANNABLE)
                        ui.repeatSms.isEnabled = true
                        ui.repeatSms.isInvisible = true
                        ui.repeatPasswordProgress.isInvisible = true
                    }

                    // While a resend is in flight, the button stays visible but disabled next to
                    // its spinner.
                    CheckSmsUIRepeatState.RepeatPasswordProgress -> {
                        ui.repeatSmsTimer.isInvisible = true
                        ui.repeatSms.isEnabled = false
                        ui.repeatSms.isVisible = true
                        ui.repeatPasswordProgress.isVisible = true
                    }
                }
            }
        )
    }

    /**
     * Colours the text from the first occurrence of timeStart to the end in basicPurple. For
     * "Resend in 00:59" with timeStart "00:59", the span covers 10 to 15. timeStart must occur in
     * text, or the start would be -1.
     */
    private fun timeSpannable(state: CheckSmsUIRepeatState.RepeatPasswordTimer): Spannable {
        val timeStr = state.text
        val timeSpan = SpannableString(timeStr)
        val startPos = timeStr.indexOf(state.timeStart)
        val endPos = timeStr.length
        timeSpan.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    this.resources,
                    R.color.basicPurple,
                    null
                )
            ),
            startPos,
            endPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return timeSpan
    }

    override fun onResume() {
        super.onResume()
        // The clipboard is checked on each resume, so a code copied in another app is offered when
        // the user comes back.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip: ClipData? = clipboard.primaryClip
        // Only the first clip item is read. On a null clip or null text, Kotlin's nullable
        // toString gives the string "null", and onCheckPasteClicked decides whether to accept it.
        val item: ClipData.Item? = primaryClip?.getItemAt(0)
        val pincode = item?.text.toString()
        if (viewModel.onCheckPasteClicked(pincode)) {
            showPinCodeCopyDialogInfo(pincode)
        }
    }

    private fun showPinCodeCopyDialogInfo(pincode: String) {
        // The dialog is skipped if one with the same tag is already shown, so repeated resumes
        // don't stack dialogs.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_copy,
            title = getString(R.string.pincode_copy, pincode),
            confirmButton = getString(R.string.ok_button_title),
            rejectButton = getString(R.string.demo_registration_negative_dialog),
            "",
        )
        // The dialog cannot be cancelled, so one of the two buttons must be pressed.
        dialog.isCancelable = false
        dialog.onRejectButtonListener = {
            dialog.dismiss()
        }
        // Confirming submits the clipboard code through the same pinCodeComplete path as a direct
        // paste.
        dialog.onConfirmButtonListener = {
            dialog.dismiss()
            viewModel.pinCodeComplete(pincode)
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Colours the phone number inside the title with labelPrimary. For the title "Code sent to +7
     * 900" and the phone "+7 900", indexOf gives 13 and the end is 13 + 6 = 19.
     */
    private fun phoneSpannable(state: CheckSmsViewModel.InitTitle): Spannable {
        val titleStr = state.title
        val titleSpan = SpannableString(titleStr)
        val startPos = titleStr.indexOf(state.phone)
        val endPos = startPos + state.phone.length
        titleSpan.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(this.resources, R.color.labelPrimary, null)
            ),
            startPos,
            endPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return titleSpan
    }
}
