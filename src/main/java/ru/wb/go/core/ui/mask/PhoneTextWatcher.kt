/*
 * Reformats phone input against a mask after every non-deleting edit. afterTextChanged reduces the
 * text to digits with removeMask and drops a leading '7' when more digits follow. It then clears
 * the field and appends the result of applyMask. In the mask, '#' marks a digit slot and '*' is
 * replaced by countryCode. isCursorRunning stops the watcher's own clear and append from starting
 * another pass.
 */
package ru.wb.go.core.ui.mask

import android.text.Editable
import android.text.TextWatcher

/**
 * Фоматирование строки ввода номера телефона.
 */
class PhoneTextWatcher(
    private var mask: String,
    private val countryCode: String = "7",
) : TextWatcher {

    private var isDeleting: Boolean = false
    private var isCursorRunning: Boolean = false

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        isDeleting = count > after
    }

    override fun afterTextChanged(editable: Editable?) {
        if (isCursorRunning || isDeleting) {
            return
        }

        isCursorRunning = true

        if (editable != null) {
            var rawValue = removeMask(editable.toString())

            editable.clear()

            if (rawValue.isNotEmpty()) {
                // A lone "7" is kept, so the first keystroke is not erased.
                if (rawValue.toCharArray().first() == '7' && rawValue.length > 1) {
                    rawValue = rawValue.drop(1)
                }

                editable.append(applyMask(mask, rawValue))
            }
        }

        isCursorRunning = false
    }

    private fun applyMask(
        mask: String,
        onlyDigits: String,
    ): String = buildString {
        var digitIndex = 0

        // Digits beyond the number of '#' slots are discarded.
        val trimmed = onlyDigits.take(mask.count { it == MASK_CHAR }.coerceAtMost(onlyDigits.length))

        // With mask "+* (###) ###" and digits "9991234", fixed characters are copied up to each
        // slot, producing "+7 (999) 123".
        trimmed.forEachIndexed { i, c ->
            if (digitIndex < mask.length) {
                var maskChar = mask[digitIndex]

                // Copy fixed mask characters ('*' stands for the country code) up to the next digit slot
                while (maskChar != MASK_CHAR && digitIndex < mask.length - 1) {
                    append(if (mask[digitIndex] == '*') countryCode else mask[digitIndex])
                    maskChar = mask[++digitIndex]
                }

                append(c)
            }

            digitIndex++
        }
    }

    /**
     * Strips every non-digit, including fixed characters the mask inserted earlier.
     */
    private fun removeMask(value: String): String = value.replace("\\D+".toRegex(), "")

    companion object {
        const val MASK_CHAR = '#'
    }
}
