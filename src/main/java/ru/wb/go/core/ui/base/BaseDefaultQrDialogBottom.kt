/*
 * A bottom-sheet dialog that shows a bitmap and an optional title, both passed through the
 * arguments bundle by defaultInstance. Views and argument values are looked up lazily and first
 * read in onViewCreated. Callers set the listener properties after creating the instance;
 * disableUserDismissCallback runs during view setup, and a confirm click dismisses the sheet and
 * then calls onConfirmButtonListener.
 */
package ru.wb.go.core.ui.base

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.wb.go.core.ui.R
import ru.wb.go.core.utils.preventDoubleClick

class BaseDefaultQrDialogBottom : BottomSheetDialogFragment() {

    companion object {
        private const val ICON_ARG = "icon_ard"
        private const val TITLE_TEXT_ARG = "title_text_arg"

        /**
         * Storing the values in arguments rather than fields lets the system rebuild the fragment
         * with the same icon and title.
         */
        fun defaultInstance(
            icon: Bitmap,
            title: String
        ): BaseDefaultQrDialogBottom {
            val fragment = BaseDefaultQrDialogBottom()
            fragment.arguments = bundleOf(
                TITLE_TEXT_ARG to title,
                ICON_ARG to icon,
            )
            return fragment
        }

        val TAG = BaseDefaultQrDialogBottom::class.java.name + ".TAG"
    }

    override fun getTheme() = R.style.BaseDefaultDialogBottom

    /**
     * requireView throws if these are first read before a view exists.
     */
    private val confirmButton: Button by lazy { requireView().findViewById(R.id.confirm_button) }
    private val dialogTitle: TextView by lazy { requireView().findViewById(R.id.title) }
    private val icon: AppCompatImageView by lazy { requireView().findViewById(R.id.dialog_icon) }

    /**
     * requireArguments throws for an instance made without arguments; a missing key yields null.
     */
    private val titleText: String? by lazy { requireArguments().getString(TITLE_TEXT_ARG) }
    private val iconSrc: Bitmap? by lazy { requireArguments().getParcelable(ICON_ARG) }

    /**
     * These are plain properties, not arguments, so they are null in a fragment the system
     * recreates.
     */
    var onConfirmButtonListener: (() -> Unit)? = null
    var onRejectButtonListener: (() -> Unit)? = null
    var disableUserDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.base_qr_dialog_default_bottom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icon.setImageBitmap(iconSrc)
        // A null or empty title hides the text view instead of leaving a blank row.
        dialogTitle.isVisible = !titleText.isNullOrEmpty()
        dialogTitle.text = titleText

        // Runs on each view creation, after the views are bound.
        disableUserDismissCallback?.invoke()

        confirmButton.setOnClickListener {
            it.preventDoubleClick(true)
            // Dismissing first means the listener runs while the sheet is already closing.
            dismiss()
            onConfirmButtonListener?.invoke()
        }
    }
}
