/*
 * Shows a captcha in a bottom sheet, takes the typed code and reports the outcome through two
 * nullable callback properties. defaultInstance packs a phone, an optional ready captcha and an
 * auth flag into the arguments. onViewCreated reads them, either fetches a captcha for the phone
 * or shows the given one, and wires the buttons to CaptchaViewModel. The view model's captcha
 * stream drives the spinner and image, and its check stream picks an inline error, the error
 * callback, or the success callback followed by dismiss. Callers should assign the listeners
 * before showing the dialog, because state that arrives earlier is not reported to them.
 */
package ru.wb.go.core.ui.captcha

import android.app.Dialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle

class CaptchaDialog : BottomSheetDialogFragment() {

    /**
     * Called when the check succeeds, with the sticker, SMS flag and ttl taken from the success
     * state, right before the dialog dismisses itself.
     */
    var onSuccessListener: ((type: String?, isSms: Boolean, ttl: Int?) -> Unit)? = null
    /**
     * Gets the error text, the isBack flag and a lambda that dismisses this dialog, so the caller
     * decides whether the dialog closes.
     */
    var onErrorListener: ((str: String?, isBack: Boolean, reject: () -> Unit) -> Unit)? = null


    /**
     * These views are looked up lazily on first access, so they may only be read once the view
     * exists; requireView throws before onCreateView has returned.
     */
    private val confirmButton by lazy { requireView().findViewById<Button>(R.id.confirmButton) }
    private val rejectButton by lazy { requireView().findViewById<Button>(R.id.rejectButton) }
    private val icon by lazy { requireView().findViewById<AppCompatImageView>(R.id.captcha) }
    private val progress: ProgressBar by lazy { requireView().findViewById(R.id.progressBar) }
    private val refreshCaptcha: ImageView by lazy { requireView().findViewById(R.id.refreshCaptcha) }
    private val codeCaptcha: TextInputEditText by lazy { requireView().findViewById(R.id.codeCaptcha) }
    private val codeCaptchaLayout: TextInputLayout by lazy { requireView().findViewById(R.id.codeCaptchaLayout) }
    private val marginDialog: View by lazy { requireView().findViewById(R.id.marginDialog) }
    /**
     * Read from the arguments set by defaultInstance; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val phone: String? by lazy { requireArguments().getString(PHONE) }
    private val readyCaptcha: String? by lazy { requireArguments().getString(CAPTCHA) }
    private val isAuth: Boolean by lazy { requireArguments().getBoolean(IS_AUTH) }

    /**
     * Koin's viewModel delegate resolves this view model for the fragment.
     */
    private val viewModel: CaptchaViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setStyle(STYLE_NORMAL, R.style.CaptchaDialogStyle)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When the sheet is shown, its Material container gets a transparent background, so only
        // the inflated layout's own background is visible.
        dialog.setOnShowListener { d ->
            (d as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.captcha_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isAuth = isAuth
        // On O_MR1 and newer the style is applied again; older versions instead show or hide the
        // spacer view depending on whether the keyboard seems open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setStyle(STYLE_NORMAL, R.style.CaptchaDialogStyle)
        } else {
            val screenHeight = resources.displayMetrics.heightPixels
            // The margin is shown only while the covered part of the window stays below the keyboard threshold
            requireView().viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                requireView().getWindowVisibleDisplayFrame(r)
                // Worked example: with screenHeight 2000 the threshold is 300, so 800 hidden
                // pixels (keyboard open) hide the margin and 100 keep it visible.
                val hiddenHeight: Int = requireView().rootView.height - r.bottom
                marginDialog.isVisible = hiddenHeight <= screenHeight * IME_HEIGHT_PROPORTION
            }
            // Hides the margin as soon as the field is tapped, before a layout pass reports the
            // keyboard.
            codeCaptcha.setOnClickListener {
                marginDialog.isVisible = false
            }
        }
        // A passed-in captcha takes precedence, and the phone is used to fetch one only when none
        // was given.
        if (phone != null && readyCaptcha == null) {
            viewModel.getCaptcha(phone!!)
        }
        if (readyCaptcha != null) {
            viewModel.setCaptcha(readyCaptcha!!)
        }

        // Fetches a new image, then clears the typed code and any inline error left from the
        // previous attempt.
        refreshCaptcha.setOnClickListener {
            if (phone != null) {
                viewModel.getCaptcha(phone!!)
            }
            codeCaptchaLayout.error = null
            codeCaptcha.text = SpannableStringBuilder("")
        }

        // Collected against the parent fragment's lifecycle, so requireParentFragment throws if
        // this dialog was not added by a fragment.
        viewModel.captcha.observeWithLifecycle(requireParentFragment(), Lifecycle.State.STARTED) {
            when (it) {
                is CaptchaViewModel.CaptchaState.Error -> {
                    icon.setImageResource(R.drawable.ic_error)
                    // The caller receives reject so it can close the dialog after handling the
                    // error.
                    onErrorListener?.invoke(it.text, it.isBack) {
                        reject()
                    }
                    progress.isVisible = false
                    icon.isVisible = true
                }
                CaptchaViewModel.CaptchaState.Loading -> {
                    progress.isVisible = true
                    // INVISIBLE keeps the icon's space while loading, so the layout does not jump
                    // when the image arrives.
                    icon.isInvisible = true
                }
                is CaptchaViewModel.CaptchaState.Success -> {
                    progress.isVisible = false
                    icon.isVisible = true
                    icon.setImageBitmap(it.icon)
                }
            }
        }
        codeCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The inline error is removed as soon as the field holds any text again.
                if (codeCaptcha.text.toString().isNotEmpty())
                    codeCaptchaLayout.error = null
            }
        })

        viewModel.check.observeWithLifecycle(requireParentFragment(), Lifecycle.State.STARTED) {
            when (it) {
                is CaptchaViewModel.CheckCaptchaState.Error -> {
                    // isDialog routes the error either to the callback or under the input field;
                    // in both cases the typed code is cleared.
                    if (it.isDialog)
                        onErrorListener?.invoke(it.text, it.isBack) {
                            reject()
                        }
                    else
                        codeCaptchaLayout.error = it.text
                    codeCaptcha.text = SpannableStringBuilder("")
                }
                CaptchaViewModel.CheckCaptchaState.Loading -> {
                }
                is CaptchaViewModel.CheckCaptchaState.Success -> {
                    onSuccessListener?.invoke(it.sticker, it.isSms, it.ttl)
                    dismiss()
                }
            }
        }

        confirmButton.setOnClickListener {
            // phone!! throws when the dialog has no phone argument.
            viewModel.checkCaptcha(codeCaptcha.text.toString(), phone!!)
        }
        rejectButton.setOnClickListener {
            reject()
        }
    }

    /**
     * Only dismisses the dialog; no callback is invoked.
     */
    fun reject() {
        dismiss()
    }


    companion object {
        private const val PHONE = "phone"
        private const val CAPTCHA = "captcha"
        private const val IS_AUTH = "IS_AUTH"

        val TAG: String = CaptchaDialog::class.java.name+".TAG"
        /**
         * The share of screen height that the covered part of the window may reach before the
         * keyboard counts as open.
         */
        private const val IME_HEIGHT_PROPORTION = 0.15

        /**
         * captcha may be null, in which case the dialog fetches one for phone when its view is
         * created.
         */
        fun defaultInstance(phone: String, captcha: String?, isAuth: Boolean): CaptchaDialog {
            return CaptchaDialog().apply {
                arguments =
                    bundleOf(
                        PHONE to phone,
                        CAPTCHA to captcha,
                        IS_AUTH to isAuth
                    )
            }
        }
    }
}
