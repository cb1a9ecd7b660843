/*
 * Helpers that make a Material bottom sheet dialog open fully expanded, at full height and fixed
 * in place, plus shorthands that move a behavior to hidden or expanded. fullScreenSize only
 * registers a show listener, so it must run after the fragment's dialog exists and before it is
 * shown. The sheet container is found by the Material library's own view id.
 */
package ru.wb.go.core.utils.extensions

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

const val TOUCH_TARGET_SIZE = 48

private fun setFullSize(frameLayout: FrameLayout) {
    // MATCH_PARENT stretches the sheet container to the dialog's height, and requestLayout applies
    // the changed params.
    frameLayout.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
    frameLayout.requestLayout()
}

fun BottomSheetDialogFragment.fullScreenSize() {
    // A null dialog makes this a no-op, and any show listener already set on the dialog is
    // replaced.
    dialog?.setOnShowListener { dialogInterface ->
        (dialogInterface as BottomSheetDialog)
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { frameLayout ->
                with(BottomSheetBehavior.from(frameLayout)) {
                    expanded()
                    isDraggable = false
                    isHideable = false
                    skipCollapsed = true
                }

                setFullSize(frameLayout)
            }
    }
}

fun <T: View> BottomSheetBehavior<T>.hidden() {
    // isHideable is set before the state because the behavior does not accept STATE_HIDDEN for a
    // sheet that cannot hide.
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun <T: View> BottomSheetBehavior<T>.expanded() {
    isHideable = false
    state = BottomSheetBehavior.STATE_EXPANDED
}
