/*
 * Soft keyboard helpers: one shows the keyboard for an EditText, and one reports keyboard
 * visibility and height from window insets.
 */
package ru.wb.go.core.utils.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Focus is requested even when the context is null, but then the keyboard is not shown.
 */
fun Context?.showKeyboard(editText: EditText) {
    editText.requestFocus()
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT,
        )
}

/**
 * Replaces any insets listener already set on this view.
 */
fun View.getKeyboardListener(onShowKeyboardAndHeight: (Boolean, Float) -> Unit) {
    ViewCompat
        .setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            // The bottom IME inset, in pixels.
            val keyboardHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom.toFloat()
            onShowKeyboardAndHeight(isKeyboardVisible, keyboardHeight)

            // The insets are returned unconsumed, so they keep propagating to child views.
            return@setOnApplyWindowInsetsListener windowInsets
        }
}
