/*
 * Turns the code-screen states into view changes on the shared binding and opens the screen's
 * dialogs. Every dialog goes into the fragment's childFragmentManager under a fixed tag and is
 * skipped while one with that tag is showing. A state that is delivered again therefore does not
 * stack dialogs. The error dialog and the copied-code offer share BaseDefaultDialogBottom.TAG, so
 * while one of them is open the other is not shown.
 */
package ru.wb.go.core.ui.auth

import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel.CheckSmsState
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.captcha.CaptchaDialog
import ru.wb.go.core.ui.databinding.AuthCheckSmsFragmentBinding

/**
 * View side shared by the sign-in and the registration code screens, which use the same layout
 * and the same states.
 */
internal fun AuthCheckSmsFragmentBinding.showTitle(title: String, phone: String) {
    val spannable = SpannableString(title)
    // Only the first occurrence is coloured. If the phone text is not found inside the title, the
    // title is shown without a span.
    val start = title.indexOf(phone)
    if (start >= 0) {
        spannable.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(root.resources, R.color.labelPrimary, null)),
            start, start + phone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // The SPANNABLE buffer type keeps the colour span in the text view.
    numberPhoneTitle.setText(spannable, TextView.BufferType.SPANNABLE)
    numberPhoneTitle.visibility = View.VISIBLE
}

/**
 * Used as an expression, the when has to cover both backspace states.
 */
internal fun AuthCheckSmsFragmentBinding.showBackspace(state: CheckSmsBackspaceUIState) = when (state) {
    CheckSmsBackspaceUIState.Active -> viewKeyboard.active()
    CheckSmsBackspaceUIState.Inactive -> viewKeyboard.inactive()
}

internal fun AuthCheckSmsFragmentBinding.showCode(state: CheckSmsUIState) {
    when (state) {
        // Input and resend are blocked while the code is checked.
        CheckSmsUIState.Progress -> {
            smsCodeProgress.visibility = View.VISIBLE
            viewPinCode.visibility = View.INVISIBLE
            viewKeyboard.lock()
            viewKeyboard.inactive()
            repeatSms.isEnabled = false
        }

        // The keyboard stays locked from Progress, because a successful check only leads away from
        // the screen.
        CheckSmsUIState.Complete -> {
            smsCodeProgress.visibility = View.INVISIBLE
            viewPinCode.visibility = View.VISIBLE
            repeatSms.isEnabled = false
        }

        // The shown code and the keyboard's own buffer are both cleared for a new try.
        CheckSmsUIState.MessageError -> {
            viewPinCode.isError = false
            viewPinCode.text?.clear()
            smsCodeProgress.visibility = View.INVISIBLE
            viewPinCode.visibility = View.VISIBLE
            viewKeyboard.unlock()
            viewKeyboard.active()
            viewKeyboard.clear()
            repeatSms.isEnabled = true
        }

        // A wrong code stays shown in red until it is edited.
        CheckSmsUIState.MarkCodeError -> {
            viewPinCode.isError = true
            viewPinCode.invalidate()
            smsCodeProgress.visibility = View.INVISIBLE
            viewPinCode.visibility = View.VISIBLE
            // When the code was typed, the view model still holds all of its digits. Further
            // digits are dropped until one is deleted.
            viewKeyboard.unlock()
            viewKeyboard.active()
            repeatSms.isEnabled = true
        }

        is CheckSmsUIState.CodeFormat -> {
            viewPinCode.isError = false
            // Every code update also clears the red mark, which is how an edit removes it.
            viewPinCode.setText(state.code)
        }
    }
}

internal fun AuthCheckSmsFragmentBinding.showRepeat(state: CheckSmsUIRepeatState) {
    when (state) {
        is CheckSmsUIRepeatState.RepeatPasswordTimer -> {
            val spannable = SpannableString(state.text)
            // Everything from the first occurrence of timeStart to the end of the text is coloured
            // purple. For "Resend in 01:05" with timeStart "in", "in 01:05" is coloured.
            val start = state.text.indexOf(state.timeStart)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(root.resources, R.color.basicPurple, null)),
                    start, state.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            repeatSmsTimer.setText(spannable, TextView.BufferType.SPANNABLE)
            repeatSmsTimer.visibility = View.VISIBLE
            // The resend button is hidden while the countdown runs, so no resend can start before
            // the timer ends.
            repeatSms.visibility = View.INVISIBLE
            repeatPasswordProgress.visibility = View.INVISIBLE
        }

        // The button is shown but disabled, which blocks a second resend while one is in flight.
        CheckSmsUIRepeatState.RepeatPasswordProgress -> {
            repeatSmsTimer.visibility = View.INVISIBLE
            repeatSms.isEnabled = false
            repeatSms.visibility = View.VISIBLE
            repeatPasswordProgress.visibility = View.VISIBLE
        }

        // A finished timer and a failed resend both make resending possible again.
        CheckSmsUIRepeatState.RepeatPasswordComplete, is CheckSmsUIRepeatState.ErrorPassword -> {
            repeatSmsTimer.visibility = View.INVISIBLE
            repeatSms.isEnabled = true
            repeatSms.visibility = View.VISIBLE
            repeatPasswordProgress.visibility = View.INVISIBLE
        }
    }
}

/**
 * Sets the line telling where the code goes; a captcha the server asks for is opened first.
 */
internal fun Fragment.showAuthMethod(
    ui: AuthCheckSmsFragmentBinding,
    state: CheckSmsState?,
    isAuth: Boolean,
    onCaptchaSolved: (sticker: String, ttl: Int) -> Unit
) {
    // The when has a null branch because captcha starts as null and stays null when the auth
    // method is not recognised.
    when (state) {
        CheckSmsState.PushState ->
            ui.numberPhoneTitle.setText(R.string.check_sms_message_about_auth_method_type_push)

        is CheckSmsState.SmsState -> ui.numberPhoneTitle.text =
            getString(R.string.check_sms_message_about_auth_method_type_sms, state.phoneFormatted)

        is CheckSmsState.CaptchaState -> {
            ui.numberPhoneTitle.text =
                getString(R.string.check_sms_message_about_auth_method_type_sms, state.phoneFormatted)
            // The tag check keeps the captcha dialog that is already open when the same captcha
            // state is collected again after a restart.
            if (childFragmentManager.findFragmentByTag(CaptchaDialog.TAG) == null) {
                CaptchaDialog.defaultInstance(state.phoneRaw, state.captcha, isAuth).apply {
                    isCancelable = false
                    // A missing sticker is passed on as an empty string, and a missing ttl becomes
                    // 60 seconds.
                    onSuccessListener = { sticker, _, ttl -> onCaptchaSolved(sticker.orEmpty(), ttl ?: 60) }
                    // If an error dialog is already open, showCodeErrorDialog drops this one, and
                    // its reject and navigation never run.
                    onErrorListener = { error, isBack, reject ->
                        this@showAuthMethod.showCodeErrorDialog(error.orEmpty()) {
                            // Too many attempts: the number has to be entered again.
                            if (isBack) {
                                reject()
                                this@showAuthMethod.findNavController().popBackStack()
                            }
                        }
                    }
                }.show(childFragmentManager, CaptchaDialog.TAG)
            }
        }

        null -> Unit
    }
}

internal fun Fragment.showCodeErrorDialog(message: String, onConfirm: () -> Unit = {}) {
    // A second message that arrives while the dialog is open is dropped together with its
    // onConfirm.
    if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_error,
            getString(R.string.error_title),
            getString(R.string.confirm_info_dialog_button),
            message,
            true
        )
        // The dialog cannot be cancelled, so the button is the only way out and onConfirm always
        // runs when it closes.
        dialog.isCancelable = false
        // The dialog is dismissed before onConfirm, so onConfirm can pop the back stack without
        // the dialog still being attached.
        dialog.onConfirmButtonListener = {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}

/**
 * A code copied in another app is offered when the user comes back; the view model decides
 * whether the text is a code.
 */
internal fun Fragment.offerCopiedCode(isCode: (String) -> Boolean, onConfirm: (String) -> Unit) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // An empty clipboard gives the text "null". That text is not digits, so isCode rejects it.
    val pincode = clipboard.primaryClip?.getItemAt(0)?.text.toString()
    // isCode runs before the tag check because it has a side effect: the paste counter advances on
    // every resume, even while a dialog is open.
    if (!isCode(pincode)) return
    if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
    val dialog = BaseDefaultDialogBottom.defaultInstance(
        R.drawable.ic_copy,
        getString(R.string.pincode_copy, pincode),
        getString(R.string.ok_button_title),
        getString(R.string.demo_registration_negative_dialog),
        ""
    )
    dialog.isCancelable = false
    // Rejecting only closes the dialog, and the code is not used.
    dialog.onRejectButtonListener = { dialog.dismiss() }
    dialog.onConfirmButtonListener = {
        dialog.dismiss()
        onConfirm(pincode)
    }
    dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
}
