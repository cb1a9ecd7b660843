/*
 * Formats a car number as the user types: after each insertion, afterTextChanged takes the whole
 * current text, clears the field and re-appends each character through replaceChar or replaceNum.
 * Which of the two is used depends on the character's position in the input. Letters are converted
 * to one Latin capital set and digits are kept, with spaces inserted after certain slots. The
 * rebuilt text is then written back with smaller-size spans on chosen positions. The two flags
 * carry state between the callbacks: beforeTextChanged records whether the edit is a deletion, and
 * isRunning stops the watcher's own edits from re-entering the formatting.
 */
package ru.wb.go.core.ui.mask

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan

/**
 * Маска для ввода номеров автомобиля.
 */
class CarNumberTextWatcher :
    TextWatcher {

    /**
     * Set in beforeTextChanged when the edit removes more characters than it adds, so backspacing
     * is left unformatted.
     */
    private var isDeleting: Boolean = false
    /**
     * True while afterTextChanged is rewriting the editable, because its own delete and append
     * calls fire the watcher again.
     */
    private var isRunning: Boolean = false

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // For example, one character deleted gives count 1 and after 0, so this becomes true.
        isDeleting = count > after
    }

    override fun afterTextChanged(editable: Editable) {
        try {
            if (isRunning || isDeleting) {
                return
            }

            isRunning = true

            val editableSize = editable.length
            val stringInput = editable.toString()

            editable.delete(0, editableSize)

            // Counts input characters rather than accepted ones, so a rejected character still
            // uses up its slot; indices above 11 match no branch and are dropped.
            var numberCounter = 0

            stringInput.forEach { char ->
                when (val index = numberCounter++) {
                    // A Cyrillic 'а' in the first slot becomes "A " in the field.
                    0 -> replaceChar(editable, char).also { replaced -> if (replaced) editable.append(' ') }
                    1 -> replaceNum(editable, char)
                    in 2..4 -> replaceNum(editable, char).also { replaced ->
                        if (index == 4) if (replaced) editable.append(' ')
                    }

                    5 -> replaceChar(editable, char)
                    in 6..7 -> replaceChar(editable, char).also { replaced ->
                        if (index == 7) if (replaced) editable.append(' ')
                    }

                    8 -> replaceNum(editable, char)
                    in 9..11 -> replaceNum(editable, char)
                }
            }

            // The rebuilt plain text is copied into a SpannableString so size spans can be
            // attached before it goes back into the field.
            var spannable: Spannable = SpannableString(editable.toString())

            if (editable.isNotEmpty()) {
                spannable.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (editable.length >= 6) {
                // The span covers output positions 6 up to 8, cut short at the text's end; with a
                // length of 7 it covers 6..7.
                val end = if (editable.length < 8) editable.length else 8
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    6,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Replaces the plain text with the spanned copy, and isRunning is still true at this
            // point, so the re-entrant callback returns at once.
            editable.delete(0, editable.length)
            editable.append(spannable)

            isRunning = false
        } catch (e: Exception) {
            // Ignore error
        }
    }

    /**
     * Appends the Latin capital for a Latin or Cyrillic letter in either case from a fixed set,
     * and returns false without appending anything for any other character.
     */
    private fun replaceChar(
        editable: Editable,
        char: Char,
    ): Boolean {
        when (char) {
            'a', 'A', 'а', 'А' -> editable.append('A')
            'b', 'B', 'в', 'В' -> editable.append('B')
            'e', 'E', 'е', 'Е' -> editable.append('E')
            'k', 'K', 'к', 'К' -> editable.append('K')
            'm', 'M', 'м', 'М' -> editable.append('M')
            'h', 'H', 'н', 'Н' -> editable.append('H')
            'o', 'O', 'о', 'О' -> editable.append('O')
            'p', 'P', 'р', 'Р' -> editable.append('P')
            'c', 'C', 'с', 'С' -> editable.append('C')
            't', 'T', 'т', 'Т' -> editable.append('T')
            'y', 'Y', 'у', 'У' -> editable.append('Y')
            'x', 'X', 'х', 'Х' -> editable.append('X')
            else -> return false
        }

        return true
    }

    /**
     * Appends the digit unchanged and returns true; for a non-digit it appends nothing and returns
     * false.
     */
    private fun replaceNum(
        editable: Editable,
        char: Char,
    ): Boolean {
        when (char) {
            '1' -> editable.append('1')
            '2' -> editable.append('2')
            '3' -> editable.append('3')
            '4' -> editable.append('4')
            '5' -> editable.append('5')
            '6' -> editable.append('6')
            '7' -> editable.append('7')
            '8' -> editable.append('8')
            '9' -> editable.append('9')
            '0' -> editable.append('0')
            else -> return false
        }

        return true
    }
}
