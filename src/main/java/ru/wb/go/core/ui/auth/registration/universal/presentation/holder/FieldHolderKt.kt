/*
 * Extension helpers for the registration rows: focusing a field with the soft keyboard, toggling
 * whether an edit text takes touch focus, and inserting a mask's literal characters into plain
 * text.
 */
@file:JvmName("FieldHolderKt")

package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.wb.go.core.ui.R

/**
 * Brings the layout into view through its parent, then shows the keyboard and puts the cursor at
 * the end only if the edit text accepted focus.
 */
fun Context.showSoftKeyboard(view: TextInputEditText, layout: View) {
    layout.parent.requestChildFocus(layout, layout)
    if (view.requestFocus()) {
        val imm =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        view.setSelection(view.length())
    }
}

fun TextInputEditText.disableEditText(layout: TextInputLayout) {
    layout.setBoxBackgroundColor(
        ContextCompat.getColor(
            layout.context,
            R.color.backgroundLevel2
        )
    )
    this.isFocusableInTouchMode = false
    this.isCursorVisible = false
}

/**
 * Sets the same box colour as disableEditText; only touch focus and cursor visibility differ.
 */
fun TextInputEditText.enableEditText(layout: TextInputLayout) {
    layout.setBoxBackgroundColor(
        ContextCompat.getColor(
            layout.context,
            R.color.backgroundLevel2
        )
    )
    this.isFocusableInTouchMode = true
    this.isCursorVisible = true
}

/**
 * Форматируем строку [String] по определенной маске
 * Маска обозначается строкой с набором "#" без скобок
 */
fun String.formatMask(mask: String): String {
    var formattedText = this
    var index = 0
    mask.forEach { maskChar ->
        val textChar = maskChar
        // Each non-'#' mask character is inserted at its own mask position while that position
        // lies inside the text built so far; "123456".formatMask("###-###") gives "123-456", but
        // "123" stays "123" since index 3 is not below its length.
        if (textChar != '#') formattedText = formattedText.addCharAtIndex(textChar, index)
        index++
    }
    return formattedText
}

fun String.addCharAtIndex(char: Char, index: Int) = StringBuilder(this).apply {
    if (index < length) insert(index, char)
}.toString()
