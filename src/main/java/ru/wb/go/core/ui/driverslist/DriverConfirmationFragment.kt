/*
 * Drives the screen where a driver is confirmed with an SMS code: it draws state from
 * DriverConfirmationViewModel and sends user input back to it. Keypad presses, pasted codes and a
 * code offered from the clipboard all reach the view model, through the keypad flow or through
 * pinCodeComplete. The view model's LiveData and flows then switch the progress, keypad, timer and
 * title views. A captcha step opens CaptchaDialog, whose result goes back through
 * onSuccessCaptcha, and a SuccessConfirmation state returns to the drivers list. Dialogs are
 * looked up by tag in childFragmentManager, so at most one dialog with a given tag is shown.
 */
package ru.wb.go.core.ui.driverslist

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.captcha.CaptchaDialog
import ru.wb.go.core.ui.databinding.DriverConfirmationViaSmsFragmentBinding
import ru.wb.go.core.utils.SoftKeyboard

class DriverConfirmationFragment :
    BaseServiceFragment<DriverConfirmationViewModel, DriverConfirmationViaSmsFragmentBinding>(
        DriverConfirmationViaSmsFragmentBinding::inflate
    ) {

    /**
     * The view model receives the driver parcelable stored under the "DriverData" argument;
     * requireArguments throws if the fragment was created without an arguments bundle.
     */
    override val viewModel: DriverConfirmationViewModel by viewModel {
        parametersOf(requireArguments().getParcelable("DriverData"))
    }

    /**
     * This runs on every resume, so a code copied in another app is offered on return. The view
     * model decides whether the clipboard text counts as a code, and the tag check in
     * showPinCodeCopyDialogInfo keeps repeated resumes from stacking dialogs.
     */
    override fun onResume() {
        super.onResume()
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val pincode = clipboard.primaryClip?.getItemAt(0)?.text.toString()
        if (viewModel.onCheckPasteClicked(pincode)) {
            showPinCodeCopyDialogInfo(pincode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system keyboard is hidden because digits come from the on-screen viewKeyboard.
        SoftKeyboard.hideKeyBoard(requireActivity())
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * The host activity must implement NavDrawerListener or the cast throws; the drawer is locked
     * so it cannot be opened on this screen.
     */
    private fun initViews() {
        (activity as NavDrawerListener).lockNavDrawer()
    }

    private fun initListeners() {
        ui.back.setOnClickListener {
            findNavController().popBackStack()
        }

        // The keypad's observable is turned into a Flow and handed to the view model once per view
        // creation, so key presses are handled there and not in this fragment.
        viewModel.onNumberObservableClicked(
            ui.viewKeyboard.getObservableListener().asFlow()
        )

        // A code pasted into the pin field is submitted at once, the same call that the clipboard
        // dialog's confirm button makes.
        ui.viewPinCode.setOnPasteListener {
            viewModel.pinCodeComplete(it)
        }

        ui.repeatSms.setOnClickListener {
            viewModel.onRepeatPassword()
        }
    }

    private fun initObservers() {
        // The title is set as a spannable so the phone part keeps the colour applied by
        // phoneSpannable, and the view is made visible only once a title arrives.
        viewModel.stateTitleUI.observe(viewLifecycleOwner) {
            ui.numberPhoneTitle.setText(
                phoneSpannable(it),
                TextView.BufferType.SPANNABLE
            )
            ui.numberPhoneTitle.visibility = View.VISIBLE
        }

        // Only SuccessConfirmation acts here; other confirmation states leave the screen
        // unchanged.
        viewModel.confirmationState.observeWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) { state ->
            if (state is DriverConfirmationViewModel.ConfirmationState.SuccessConfirmation) {
                // This pops back to driversListFragment but keeps it (inclusive is false), so the
                // list is shown again after a successful confirmation.
                findNavController().popBackStack(R.id.driversListFragment, false)
            }
        }

        viewModel.baseError.observe(viewLifecycleOwner){
            showErrorDialog(it)
        }

        // Backspace state only toggles the keypad's active look; other values are ignored.
        viewModel.stateBackspaceUI.observe(viewLifecycleOwner) {
            when (it) {
                CheckSmsBackspaceUIState.Active -> {
                    ui.viewKeyboard.active()
                }

                CheckSmsBackspaceUIState.Inactive -> {
                    ui.viewKeyboard.inactive()
                }

                else -> {}
            }
        }

        viewModel.checkSmsUIState.observe(viewLifecycleOwner) {
            when (it) {
                // While a code is being checked, the progress indicator replaces the pin field and
                // the keypad is locked, so no further digits can be entered.
                CheckSmsUIState.Progress -> {
                    ui.smsCodeProgress.visibility = View.VISIBLE
                    ui.viewPinCode.visibility = View.INVISIBLE
                    ui.viewKeyboard.lock()
                    ui.viewKeyboard.inactive()
                    ui.repeatSms.isEnabled = false
                }

                CheckSmsUIState.Complete -> {
                    ui.smsCodeProgress.visibility = View.INVISIBLE
                    ui.viewPinCode.visibility = View.VISIBLE
                    ui.viewKeyboard.unlock()
                    ui.viewKeyboard.active()
                    ui.repeatSms.isEnabled = false
                }

                is CheckSmsUIState.MessageError -> {
                    // On a rejected code the entered digits are cleared from both the field and
                    // the keypad, and repeatSms is enabled so a new code can be requested.
                    ui.viewPinCode.text?.clear()
                    ui.smsCodeProgress.visibility = View.INVISIBLE
                    ui.viewPinCode.visibility = View.VISIBLE
                    ui.viewKeyboard.unlock()
                    ui.viewKeyboard.active()
                    ui.viewKeyboard.clear()
                    ui.repeatSms.isEnabled = true
                }

                is CheckSmsUIState.CodeFormat -> {
                    ui.viewPinCode.setText(it.code)
                }

                CheckSmsUIState.MarkCodeError -> {}

                else -> {}
            }
        }

        viewModel.repeatStateUI.observe(viewLifecycleOwner) {
            when (it) {
                CheckSmsUIRepeatState.RepeatPasswordComplete -> {
                    // When the countdown is over, the timer is hidden and the repeat button is
                    // shown and enabled.
                    ui.repeatSmsTimer.visibility = View.INVISIBLE
                    ui.repeatSms.run {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    ui.repeatPasswordProgress.visibility = View.INVISIBLE
                }

                is CheckSmsUIRepeatState.RepeatPasswordTimer -> {
                    // While the countdown runs, the repeat button is hidden and the timer shows
                    // the remaining time, highlighted by timeSpannable.
                    ui.repeatSmsTimer.run {
                        visibility = View.VISIBLE
                        setText(
                            timeSpannable(it),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                    ui.repeatSms.run {
                        isEnabled = true
                        visibility = View.INVISIBLE
                    }
                    ui.repeatPasswordProgress.visibility = View.INVISIBLE
                }

                CheckSmsUIRepeatState.RepeatPasswordProgress -> {
                    ui.repeatSmsTimer.visibility = View.INVISIBLE
                    // While a repeat request is in flight, the button stays visible but disabled
                    // next to its progress indicator.
                    ui.repeatSms.run {
                        isEnabled = false
                        visibility = View.VISIBLE
                    }
                    ui.repeatPasswordProgress.visibility = View.VISIBLE
                }

                is CheckSmsUIRepeatState.ErrorPassword -> {
                    // After a failed repeat the button is offered again, the same as in
                    // RepeatPasswordComplete.
                    ui.repeatSmsTimer.visibility = View.INVISIBLE
                    ui.repeatSms.run {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    ui.repeatPasswordProgress.visibility = View.INVISIBLE
                }

                else -> {}
            }
        }

        // This is collected against the fragment's own lifecycle and not viewLifecycleOwner, while
        // that lifecycle is at least STARTED.
        viewModel.captcha.observeWithLifecycle(
            this,
            Lifecycle.State.STARTED,
        ) { state ->
            when (state) {
                CheckRegSmsViewModel.CheckSmsState.PushState -> {
                    // Push confirmation replaces the phone title with a fixed message.
                    ui.numberPhoneTitle.setText(R.string.check_sms_message_about_auth_method_type_push)
                }

                is CheckRegSmsViewModel.CheckSmsState.CaptchaState -> {
                    // The captcha branch sets the same SMS title as SmsState and also opens the
                    // captcha dialog.
                    ui.numberPhoneTitle.setText(
                        requireContext().getString(
                            R.string.check_sms_message_about_auth_method_type_sms,
                            state.phoneFormatted
                        )
                    )

                    openCaptchaDialog(state)
                }

                is CheckRegSmsViewModel.CheckSmsState.SmsState -> {
                    ui.numberPhoneTitle.setText(
                        requireContext().getString(
                            R.string.check_sms_message_about_auth_method_type_sms,
                            state.phoneFormatted
                        )
                    )
                }

                else -> {}
            }
        }
    }

    private fun showPinCodeCopyDialogInfo(pincode: String) {
        // This tag is shared with showAppErrorDialog, so the offer is skipped while either dialog
        // is open.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        val icon = R.drawable.ic_copy
        val titleText = getString(R.string.pincode_copy, pincode)
        val rejectText = getString(R.string.demo_registration_negative_dialog)
        val confirmText = getString(R.string.ok_button_title)
        val copyPasswordDialogBottom =
            BaseDefaultDialogBottom.defaultInstance(icon, titleText, confirmText, rejectText, "")
        copyPasswordDialogBottom.isCancelable = false
        // Rejecting only closes the dialog; the code is not submitted.
        copyPasswordDialogBottom.onRejectButtonListener = {
            copyPasswordDialogBottom.dismiss()
        }
        // Confirming submits the clipboard code through pinCodeComplete, the same path as a manual
        // paste.
        copyPasswordDialogBottom.onConfirmButtonListener = {
            copyPasswordDialogBottom.dismiss()
            viewModel.pinCodeComplete(pincode)
        }
        copyPasswordDialogBottom.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    private fun openCaptchaDialog(state: CheckRegSmsViewModel.CheckSmsState.CaptchaState) {
        // At most one captcha dialog is opened; a repeated CaptchaState while it is showing does
        // nothing.
        if (childFragmentManager.findFragmentByTag(CaptchaDialog.TAG) == null) {
            val dialog = CaptchaDialog.defaultInstance(
                state.phoneRaw,
                state.captcha,
                false,
            )
            dialog.isCancelable = false
            // The middle callback value is ignored, and a null sticker is sent as an empty string.
            dialog.onSuccessListener = { sticker, _, captchaId ->
                viewModel.onSuccessCaptcha(sticker.orEmpty(), captchaId ?: 60)
            }
            // Errors from the captcha dialog are shown in this fragment's error dialog, which
            // carries the action the captcha dialog supplied.
            dialog.onErrorListener = { error, addTitle, onAction ->
                showAppErrorDialog(error.orEmpty(), addTitle, onAction)
            }
            dialog.show(childFragmentManager, CaptchaDialog.TAG)
        }
    }

    private fun showAppErrorDialog(
        error: String,
        addTitle: Boolean,
        onAction: () -> Unit,
    ) {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val icon = R.drawable.ic_error
            val titleText = getString(R.string.error_title)
            val confirmText = getString(R.string.confirm_info_dialog_button)
            val infoDialogBottom =
                BaseDefaultDialogBottom.singleButtonInstance(
                    icon,
                    titleText,
                    confirmText,
                    error,
                    true
                )
            infoDialogBottom.isCancelable = false
            // The supplied action runs only when addTitle is true, and it runs before the dialog
            // is dismissed.
            infoDialogBottom.onConfirmButtonListener = {
                if (addTitle) onAction.invoke()
                infoDialogBottom.dismiss()
            }
            infoDialogBottom.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * The colour runs from the first occurrence of timeStart to the end of the text. For the text
     * "Repeat in 0:59" with timeStart "0:59", indexOf gives 10 and the length is 14, so characters
     * 10 to 14 turn basicPurple.
     */
    private fun timeSpannable(data: CheckSmsUIRepeatState.RepeatPasswordTimer): Spannable {
        val allText = data.text
        val spannable = SpannableString(allText)
        val startMain = allText.indexOf(data.timeStart)
        val endMain = allText.length
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(resources, R.color.basicPurple, null)
            ),
            startMain,
            endMain,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Only the phone inside the title is coloured. For the title "Code sent to +7 999" and the
     * phone "+7 999", indexOf gives 13 and the end is 13 + 6 = 19; if the phone appears more than
     * once, only its first occurrence is coloured.
     */
    private fun phoneSpannable(data: CheckSmsViewModel.InitTitle): Spannable {
        val allText = data.title
        val spannable = SpannableString(allText)
        val startMain = allText.indexOf(data.phone)
        val endMain = startMain + data.phone.length
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(resources, R.color.labelPrimary, null)
            ),
            startMain,
            endMain,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
