/*
 * Lets a text field hold only plate-style uppercase Cyrillic letters, digits and spaces, judging
 * each edit by the full text it would produce.
 */
package ru.wb.go.core.utils.formatter.carnumber

import android.text.InputFilter
import android.text.Spanned

class RussianInputFilter : InputFilter {
    private val regex = Regex(pattern = "[АВЕКМНОРСТУХ0-9 ]*")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? = source
        ?.let {
            if (it.isEmpty() && start < end) {
                return null
            }

            // Builds the text the edit would produce: dest "А1" with source "2" at 2..2 gives
            // "А12".
            val sourceString: String = dest.toString().substring(0, dstart) +
                source +
                dest.toString().substring(dend)
            // On a mismatch it returns the span of dest being replaced, so the old text stays.
            // Null accepts the input.
            return if (!regex.matches(sourceString)) {
                dest?.subSequence(dstart, dend)
            } else {
                null
            }
        }
}
