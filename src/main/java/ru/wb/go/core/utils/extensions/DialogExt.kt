package ru.wb.go.core.utils.extensions

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Показывает Bottom Sheet диалог если на данный момент он не отображается
 */
fun BottomSheetDialogFragment.showOnce(
    manager: FragmentManager,
    tag: String = this::class.java.simpleName,
): Boolean {
    // The default tag is the class name, so a second instance of the same class is not shown while
    // the first is attached. The result tells the caller whether show was called.
    return if (manager.findFragmentByTag(tag) == null && !this.isVisible) {
        show(manager, tag)
        true
    } else {
        false
    }
}
