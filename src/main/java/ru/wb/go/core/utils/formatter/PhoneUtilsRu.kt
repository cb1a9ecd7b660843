/*
 * Formats a phone number for display in the Russian pattern and hands numbers longer than eleven
 * digits to PhoneUtilsUniversal. getPhoneDigits extracts the digits, and getLengthPhone sets how
 * many of them are printed, from the digit count and the eleven-digit maximum.
 */
package ru.wb.go.core.utils.formatter

object PhoneUtilsRu : PhoneUtilsInterface {
    private const val MAX_PHONE_DIGITS = 11

    override fun phoneFormat(phoneNumber: String): String {
        val phoneDigits = getPhoneDigits(phoneNumber)
        // A longer number (e.g. Belarus, 12 digits) keeps all its digits.
        if (phoneDigits.length > MAX_PHONE_DIGITS) return PhoneUtilsUniversal.phoneFormat(phoneNumber)

        return buildString {
            val length = getLengthPhone(phoneDigits.length, MAX_PHONE_DIGITS)
            // With a length of 0 the loop adds nothing, so the result is just "+7".
            if (length == 0) {
                append("+7")
            }
            // "79991234567" becomes "+7 (999) 123-45-67".
            for (index in 0 until length) {
                when (index) {
                    0 -> append("+")
                    1 -> append(" (")
                    4 -> append(") ")
                    7, 9 -> append("-")
                }
                append(phoneDigits[index])
            }
        }
    }
}
