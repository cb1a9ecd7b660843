/*
 * Shared helpers for the phone formatters: digit extraction and length clamping.
 */
package ru.wb.go.core.utils.formatter

/**
 * Dots are kept along with the digits.
 */
private const val PHONE_DIGIT_FORMAT = "[^\\d.]"

internal fun getPhoneDigits(phoneNumber: String): String {
    return phoneNumber.replace(PHONE_DIGIT_FORMAT.toRegex(), "")
}

/**
 * Caps a length at the maximum, so 15 with a maximum of 12 gives 12.
 */
internal fun getLengthPhone(lengthPhone: Int, maxPhoneDigits: Int): Int {
    return if (lengthPhone > maxPhoneDigits) {
        maxPhoneDigits
    } else {
        lengthPhone
    }
}
