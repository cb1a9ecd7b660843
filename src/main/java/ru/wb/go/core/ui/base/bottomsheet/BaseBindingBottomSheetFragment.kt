/*
 * Base bottom sheet fragment that inflates a view binding through the subclass's bindingInflate
 * and exposes it through requireBinding and withBinding. The binding is held from onCreateView
 * until onDestroyView. Subclasses adjust behaviour by overriding fullScreen, cancelable,
 * roundedCorners and initialState. onCreateDialog runs before onCreateView and can register a
 * state callback. That callback applies a rounded top shape when the sheet expands and calls
 * onCancelButtonListener when it is hidden.
 */
package ru.wb.go.core.ui.base.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.wb.go.core.utils.extensions.dp
import ru.wb.go.core.utils.extensions.fullScreenSize

abstract class BaseBindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    private companion object {
        const val CORNER_SIZE = 16f
    }

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment does not
     * keep a destroyed view.
     */
    private var binding: VB? = null

    /**
     * Called with attachToParent false because the fragment framework attaches the returned root
     * itself.
     */
    protected abstract val bindingInflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
    protected open val fullScreen = false
    protected open val cancelable = false
    protected open val roundedCorners = true
    /**
     * Applied when the dialog is shown, and only for sheets that are not full screen.
     */
    protected open val initialState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Invoked on STATE_HIDDEN only when roundedCorners is true, since only then is the callback
     * registered.
     */
    protected open var onCancelButtonListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingInflate.invoke(inflater, container, false)
        if (fullScreen) {
            fullScreenSize()
        } else {
            // The state is set on show, once the sheet view exists inside the dialog's layout.
            dialog?.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    ?.let { BottomSheetBehavior.from(it).state = initialState }
            }
        }
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!roundedCorners) {
            // Returns the stock dialog with no state callback and with isCancelable left
            // unchanged.
            return super.onCreateDialog(savedInstanceState)
        }

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        isCancelable = cancelable

        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, CORNER_SIZE.dp(resources))
                .setTopRightCorner(CornerFamily.ROUNDED, CORNER_SIZE.dp(resources))
                .build()
        )

        // Each transition to STATE_EXPANDED replaces the sheet's background with the rounded
        // shape.
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        ViewCompat.setBackground(bottomSheet, shapeDrawable)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onCancelButtonListener?.invoke()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        return dialog
    }

    override fun getTheme() = ru.wb.go.core.ui.R.style.ThemeOverlay_App_BottomSheetDialog

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): VB = checkNotNull(binding) {
        "Illegal state to get binding instance"
    }

    protected fun withBinding(block: VB.() -> Unit) {
        requireBinding().block()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
