/*
 * Formats Kyrgyz numbers by taking up to 12 digits from the input and grouping them in threes
 * after a leading plus. It uses the shared helpers for digit stripping and length clamping.
 */
package ru.wb.go.core.utils.formatter

object PhoneUtilsKG : PhoneUtilsInterface {
    private const val MAX_PHONE_DIGITS = 12
    private const val MAX_PHONE_DIGITS_MASK = "+996 000 000 000"

    override fun phoneFormat(phoneNumber: String): String {
        val phoneDigits = getPhoneDigits(phoneNumber)

        return buildString {
            // Longer input is cut to 12 digits, so extra trailing digits are dropped.
            val length = getLengthPhone(phoneDigits.length, MAX_PHONE_DIGITS)
            // An empty number shows only the country prefix
            if (length == 0) {
                append("+996")
            }
            for (index in 0 until length) {
                if (index == 0) {
                    append("+")
                } else if (index == 3 || index == 6 || index == 9) {
                    append(" ")
                }

                append(phoneDigits[index])
            }
        }
    }
}
