/*
 * Shows a bottom-sheet message dialog with a title, HTML content, an optional icon, one or two
 * buttons and, optionally, the app version. The factory functions pack every display setting into
 * the fragment's arguments, and lazy properties read them back when the view is built. Button
 * callbacks are plain fields, not arguments, so a caller must create the dialog, assign
 * onConfirmButtonListener and only then call show.
 */
package ru.wb.go.core.ui.base

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.databinding.BaseDialogDefaultBottomBinding
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.extensions.setDelayClickListener

class BaseDefaultDialogBottom : BottomSheetDialogFragment(R.layout.base_dialog_default_bottom) {

    companion object {
        /**
         * Does nothing while a fragment tagged TAG is already attached to fragmentManager, so
         * repeated errors produce one dialog, not a stack. Missing title or button text fall back
         * to the Russian defaults written inline.
         */
        fun showErrorDialog(
            fragmentManager: FragmentManager,
            baseError: BaseError,
            onConfirm: () -> Unit = {}
        ) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                // Maps each DialogInfoStyle to a drawable; the when has no else branch, so it must
                // stay exhaustive over that type.
                val icon =
                    when (baseError.type) {
                        DialogInfoStyle.INFO -> R.drawable.ic_info
                        DialogInfoStyle.WARNING -> R.drawable.ic_definitely_returned_boxes
                        DialogInfoStyle.ERROR -> R.drawable.ic_error
                        DialogInfoStyle.INTERNET -> R.drawable.ic_noinet
                    }
                singleButtonInstance(
                    icon,
                    title = baseError.title ?: "Ошибка",
                    buttonText = baseError.buttonText ?: "Ок",
                    content = baseError.message.orEmpty(),
                    isShowVersion = true
                ).apply {
                    // Not cancelable, so the confirm button is the only way out and onConfirm
                    // runs before the dialog closes, unless the system recreates it.
                    isCancelable = false
                    onConfirmButtonListener = {
                        onConfirm()
                        dismiss()
                    }
                    show(fragmentManager, TAG)
                }
            }
        }

        /**
         * Unlike showErrorDialog, it does not look for an existing TAG fragment and always uses
         * the error icon, whatever baseError.type holds. Reject only dismisses; onConfirm runs
         * only on confirm.
         */
        fun showErrorDialogWithTwoButtons(
            fragmentManager: FragmentManager,
            baseError: BaseError,
            onConfirm: () -> Unit = {}
        ) {
            val icon = R.drawable.ic_error
            defaultInstance(
                icon,
                title = baseError.title ?: "Ошибка",
                confirmButton = baseError.buttonText ?: "Ок",
                rejectButton = "Отмена",
                content = baseError.message.orEmpty(),
            ).apply {
                isCancelable = false
                onConfirmButtonListener = {
                    onConfirm()
                    dismiss()
                }
                onRejectButtonListener = {
                    dismiss()
                }
                show(fragmentManager, TAG)
            }
        }

        /**
         * Builds through defaultInstance with an empty reject label, then marks the dialog as
         * single-button, which hides the reject button in onViewCreated.
         */
        fun singleButtonInstance(
            icon: Int = 0,
            title: String,
            buttonText: String,
            content: String = "",
            isShowVersion: Boolean = false,
            textAlign: String = ALIGN_CENTER
        ): BaseDefaultDialogBottom =
            defaultInstance(
                icon,
                title,
                confirmButton = buttonText,
                rejectButton = "",
                content = content,
                textAlign = textAlign,
                isShowVersion = isShowVersion
            ).apply {
                // defaultInstance has already written IS_SINGLE_BUTTON as false, so this put
                // overwrites it; the arguments are non-null here because defaultInstance just
                // assigned them.
                arguments?.putBoolean(IS_SINGLE_BUTTON, true)
            }

        /**
         * An icon of 0, the default, means no icon, since onViewCreated shows the icon only for
         * ids above 0.
         */
        fun defaultInstance(
            icon: Int = 0,
            title: String,
            confirmButton: String,
            rejectButton: String,
            content: String = "",
            textAlign: String = ALIGN_CENTER,
            isShowVersion: Boolean = false,
            rejectButtonColor: Boolean = false
        ) = BaseDefaultDialogBottom().apply {
            arguments = bundleOf(
                TITLE_TEXT_ARG to title,
                CONFIRM_BUTTON_TEXT_ARG to confirmButton,
                REJECT_BUTTON_TEXT_ARG to rejectButton,
                IS_SINGLE_BUTTON to false,
                CONTENT_TEXT_ARG to content,
                ICON_ARG to icon,
                ALIGN to textAlign,
                IS_SHOW_VERSION to isShowVersion,
                REJECT_BUTTON_COLOR to rejectButtonColor,
            )
        }

        private const val IS_SINGLE_BUTTON = "is_single_button"
        private const val TITLE_TEXT_ARG = "title_text_arg"
        private const val CONTENT_TEXT_ARG = "content_text_arg"
        private const val REJECT_BUTTON_TEXT_ARG = "reject_button_text"
        private const val CONFIRM_BUTTON_TEXT_ARG = "confirm_button_text"
        private const val ICON_ARG = "icon_ard"
        private const val ALIGN = "align"
        private const val IS_SHOW_VERSION = "is_show_version"
        private const val REJECT_BUTTON_COLOR = "reject_button_color"
        const val ALIGN_START = "start"
        const val ALIGN_CENTER = "center"

        val TAG: String = "BaseDefaultDialogBottom.TAG"

    }

    /**
     * Applies the dialog style to the bottom-sheet window.
     */
    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

    /**
     * Koin resolves this lazily, so the lookup happens only when the version row is shown.
     */
    private val deviceManager: DeviceManager by inject()

    private val ui by viewBinding(BaseDialogDefaultBottomBinding::bind)

    /**
     * These read the arguments on first access, all inside onViewCreated; requireArguments throws
     * if the fragment was created without the factory functions. Missing keys give false, null or
     * 0.
     */
    private val isSingleButton by lazy {
        requireArguments().getBoolean(IS_SINGLE_BUTTON)
    }

    private val titleText by lazy {
        requireArguments().getString(TITLE_TEXT_ARG)
    }

    private val contentText by lazy {
        requireArguments().getString(CONTENT_TEXT_ARG)
    }

    private val confirmButtonText by lazy {
        requireArguments().getString(CONFIRM_BUTTON_TEXT_ARG)
    }

    private val rejectButtonText by lazy {
        requireArguments().getString(REJECT_BUTTON_TEXT_ARG)
    }

    private val iconSrc by lazy {
        requireArguments().getInt(ICON_ARG)
    }

    private val textAlign by lazy {
        requireArguments().getString(ALIGN)
    }

    private val isShowVersion by lazy {
        requireArguments().getBoolean(IS_SHOW_VERSION)
    }

    private val rejectButtonRed by lazy {
        requireArguments().getBoolean(REJECT_BUTTON_COLOR)
    }

    /**
     * Both listeners stay null unless the caller assigns them, and a tap with a null listener does
     * nothing. Without the confirm listener, as after recreation, the dialog closes at once.
     */
    var onConfirmButtonListener: (() -> Unit)? = null
        /**
         * The explicit setter functions below have the same JVM signature as the property setters,
         * so the setters are renamed to avoid the clash.
         */
        @JvmName("assignOnConfirmButtonListener") set

    var onRejectButtonListener: (() -> Unit)? = null
        @JvmName("assignOnRejectButtonListener") set

    fun setOnConfirmButtonListener(listener: () -> Unit) {
        onConfirmButtonListener = listener
    }

    fun setOnRejectButtonListener(listener: () -> Unit) {
        onRejectButtonListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system recreates the dialog without the caller's listeners, so its buttons could not
        // close it; such a copy closes at once.
        if (onConfirmButtonListener == null) {
            dismiss()
            return
        }
        // A null content leaves the view's visibility from the layout untouched; a blank one hides
        // it. Text is parsed as HTML, so tags in the message are rendered, not shown.
        contentText?.let {
            ui.content.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            ui.content.isVisible = it.isNotBlank()
        }
        ui.appVersionLayout.isVisible = isShowVersion
        if (isShowVersion) {
            ui.appVersion.text = deviceManager.getAppVersion()
        }
        ui.baseDialogRejectButton.isVisible = !isSingleButton
        // When set, the confirm button, not the reject button, gets the alarm background.
        if (rejectButtonRed) {
            ui.baseDialogConfirmButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.button_app_alarm_round_corner)
        }
        // For example, the default icon 0 hides the image view, and the next block then skips
        // loading a drawable.
        ui.dialogIcon.isVisible = iconSrc > 0
        if (ui.dialogIcon.isVisible) {
            ui.dialogIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconSrc))
        }

        // Only ALIGN_START changes alignment; ALIGN_CENTER or any other value keeps the layout's
        // own alignment.
        if (textAlign == ALIGN_START) {
            ui.title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            ui.content.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        }

        ui.baseDialogRejectButton.text = rejectButtonText
        ui.baseDialogConfirmButton.text = confirmButtonText
        ui.title.text = titleText
        // The listener is read when the tap happens, not when the button is wired, so a listener
        // assigned after the view is built still takes effect.
        ui.baseDialogConfirmButton.setDelayClickListener {
            onConfirmButtonListener?.invoke()
        }
        ui.baseDialogRejectButton.setDelayClickListener {
            onRejectButtonListener?.invoke()
        }
    }
}
