/*
 * A bottom-sheet confirmation dialog whose confirm button stays disabled until the user ticks a
 * checkbox. Callers create it with defaultInstance, which stores the texts in the arguments
 * bundle, and then set the listener properties before showing it. onViewCreated reads the
 * arguments lazily, fills the views and routes each click to the matching listener. The checkbox
 * is cleared both when the view is created and after state is restored, so the dialog always opens
 * unchecked with confirm disabled.
 */
package ru.wb.go.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.core.ui.R
import ru.wb.go.core.utils.preventDoubleClick

class BaseDefaultDialogBottomDeleteSelfCheckBox : BottomSheetDialogFragment() {

    /**
     * The listeners are held only in memory and are not saved in the arguments, so they must be
     * set again on every new instance.
     */
    var onConfirmButtonListener: (() -> Unit)? = null
    var onRejectButtonListener: (() -> Unit)? = null
    /**
     * Called once on each view creation, after the texts are set and confirm is disabled, before
     * the click handlers are attached.
     */
    var disableUserDismissCallback: (() -> Unit)? = null

    /**
     * These lazy lookups call requireView, so they may only be touched once onCreateView has
     * returned a view.
     */
    private val confirmButton by lazy { requireView().findViewById<Button>(R.id.confirm_button) }
    private val rejectButton by lazy { requireView().findViewById<TextView>(R.id.reject_button) }
    private val dialogTitle: TextView by lazy { requireView().findViewById<TextView>(R.id.title) }
    private val captionTitle: TextView by lazy { requireView().findViewById<TextView>(R.id.caption) }
    private val checkBox: CheckBox by lazy { requireView().findViewById<CheckBox>(R.id.agreeCheck) }

    /**
     * Every argument read goes through requireArguments, so an instance built without
     * defaultInstance throws on first access.
     */
    private val isSingleButton by lazy {
        requireArguments().getBoolean(IS_SINGLE_BUTTON)
    }
    private val titleText by lazy {
        requireArguments().getString(TITLE_TEXT_ARG)
    }
    private val captionText by lazy {
        requireArguments().getString(CONTENT_TEXT_ARG)
    }
    private val confirmButtonText by lazy {
        requireArguments().getString(CONFIRM_BUTTON_TEXT_ARG)
    }
    private val rejectButtonText by lazy {
        requireArguments().getString(REJECT_BUTTON_TEXT_ARG)
    }

    override fun getTheme(): Int {
        return R.style.BaseDefaultDialogBottom
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_dialog_delete_self_checkbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system recreates the dialog without the caller's listeners, so its buttons could not
        // close it; such a copy closes at once.
        if (onConfirmButtonListener == null) {
            dismiss()
            return
        }
        with(rejectButton) {
            // In single-button mode the reject action is hidden; defaultInstance always stores
            // false here.
            isVisible = !isSingleButton
            text = rejectButtonText
        }
        with(confirmButton) {
            text = confirmButtonText
        }
        with(dialogTitle) {
            text = titleText
        }
        with(captionTitle) {
            text = captionText
        }
        checkBox.run {
            isChecked = false
        }
        // Confirm starts disabled to match the cleared checkbox; only onClickCheck enables it
        // again.
        confirmButton.run { isEnabled = false }
        disableUserDismissCallback?.invoke()
        with(confirmButton) {
            setOnClickListener {
                // preventDoubleClick is applied to the clicked view before the confirm listener
                // runs.
                it.preventDoubleClick(true)
                onConfirmButtonListener?.invoke()
            }
        }
        with(rejectButton) {
            setOnClickListener {
                onRejectButtonListener?.invoke()
            }
        }
        with(checkBox) {
            setOnClickListener {
                onClickCheck()
            }
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restoring view state can tick the box again from saved state, while confirm stays
        // disabled from onViewCreated; clearing it here keeps the two consistent.
        checkBox.isChecked = false
    }

    /**
     * Runs after the click has already toggled the box, so the button mirrors the new state:
     * ticking gives true and enables confirm, unticking disables it.
     */
    private fun onClickCheck() {
        val checked = checkBox.isChecked
        confirmButton.isEnabled = checked
    }

    companion object {
        val TAG = BaseDefaultDialogBottomDeleteSelfCheckBox::class.java.name + ".TAG"
        private const val TITLE_TEXT_ARG = "title_text_arg"
        private const val REJECT_BUTTON_TEXT_ARG = "reject_button_text"
        private const val CONFIRM_BUTTON_TEXT_ARG = "confirm_button_text"
        private const val IS_SINGLE_BUTTON = "is_single_button"
        private const val ICON_ARG = "icon_arg"
        private const val CONTENT_TEXT_ARG = "content_text_arg"

        /**
         * content defaults to an empty string, so the caption shows empty text when it is omitted.
         */
        fun defaultInstance(
            @DrawableRes
            icon: Int = 0,
            title: String,
            confirmButton: String,
            rejectButton: String,
            content: String = ""
        ): BaseDefaultDialogBottomDeleteSelfCheckBox =
            BaseDefaultDialogBottomDeleteSelfCheckBox().apply {
                arguments = bundleOf(
                    TITLE_TEXT_ARG to title,
                    CONFIRM_BUTTON_TEXT_ARG to confirmButton,
                    REJECT_BUTTON_TEXT_ARG to rejectButton,
                    IS_SINGLE_BUTTON to false,
                    CONTENT_TEXT_ARG to content,
                    ICON_ARG to icon
                )
            }
    }
}
