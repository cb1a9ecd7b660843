/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the focused view.
 */
package ru.wb.go.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftKeyboard {
    fun hideKeyBoard(activity: Activity) {
        // With nothing focused, a new unattached View stands in so there is still a receiver.
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
