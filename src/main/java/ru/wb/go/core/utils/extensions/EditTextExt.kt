/*
 * Returns the field's current text, or an empty string when the text is null.
 */
package ru.wb.go.core.utils.extensions

import android.widget.EditText

fun EditText.getValue(): String = text?.toString().orEmpty()
