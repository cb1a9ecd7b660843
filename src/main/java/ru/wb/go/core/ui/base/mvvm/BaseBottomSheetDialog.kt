/*
 * Base bottom-sheet dialog fragment that inflates a view binding through the constructor-supplied
 * function and, each time the dialog is shown, sizes the sheet to openHeight, makes its container
 * transparent and opens it fully expanded. openHeight starts at the screen height and is changed
 * through the setOpenedHeight overloads. It also shows and dismisses a progress dialog on the
 * parent fragment manager under one shared tag.
 */
package ru.wb.go.core.ui.base.mvvm

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.dialogs.ProgressDialogFragment

abstract class BaseBottomSheetDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {
    private var _binding: VB? = null
    /**
     * Starts at the full screen height in pixels. It is read only in the show listener, so
     * setOpenedHeight must run before show to take effect.
     */
    private var openHeight = Resources.getSystem().displayMetrics.heightPixels
    protected open val isCanCloseDragDown: Boolean = false

    /**
     * Throws IllegalStateException if read before onCreateView has set the binding.
     */
    val ui: VB
        get() = _binding ?: error("Binding is null")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return ui.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.Theme_Material3_Light_BottomSheetDialog)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Layout params can be null before the sheet is attached. In that case its height is
            // left unchanged.
            if (bottomSheet.layoutParams != null) {
                showFullScreenBottomSheet(bottomSheet)
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            expandBottomSheet(bottomSheetBehavior)
            // With the default false, back press and touches outside the sheet do not close it.
            // BottomSheetDialog also makes the sheet non-hideable, so it cannot be dragged away.
            dialog.setCancelable(isCanCloseDragDown)
        }

        return dialog
    }

    private fun showFullScreenBottomSheet(bottomSheet: FrameLayout) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = openHeight
        bottomSheet.layoutParams = layoutParams
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        // Skipping the collapsed state means a drag down from expanded goes to hidden instead of
        // stopping at the peek height.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun closedDialogCallback(){}

    fun setOpenedHeight(isFullScreen: Boolean) {
        // WRAP_CONTENT lets the sheet size itself to its content.
        openHeight = if (isFullScreen) Resources.getSystem().displayMetrics.heightPixels
        else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setOpenedHeight(height: Int) {
        openHeight = height
    }

    fun showProgressDialog() {
        ProgressDialogFragment.newInstance().show(parentFragmentManager, PROGRESS_DIALOG_TAG)
    }

    fun closeProgressDialog() {
        // The is check also skips a null result when no fragment holds the tag.
        parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG).let { progressFragment ->
            if (progressFragment is ProgressDialogFragment) progressFragment.dismiss()
        }
    }

    companion object {
        const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"
    }
}
