/*
 * Formats a phone string for display: it strips the input to digits, picks a layout from the
 * digits of the given or currently selected country code, and writes the digits back with
 * separators placed before fixed indices. getLengthPhone caps how many digits are written, by
 * country type, so extra digits are dropped. Shorter input is written only as far as it goes,
 * which gives partly formatted output for an incomplete number.
 */
package ru.wb.go.core.domain.usecase.phone

import ru.wb.go.core.domain.selectcountry.CountryAddingDriverTypeModel
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectCountryCode
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase

class PhoneFormatUseCase(
    private val getSelectCountryCode: GetSelectCountryCode,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
) {

    operator fun invoke(
        phoneNumber: String,
        countryCode: CountryModel? = null
    ): String {
        val phoneDigits = getPhoneDigits(phoneNumber)
        // An explicit country model wins; otherwise the currently selected code is used.
        val code = countryCode?.countryCode ?: getSelectCountryCode()

        // Only the digits of the code are compared, so "+7" matches "7"; any code not listed falls
        // back to the Russian layout.
        return when (getPhoneDigits(code)) {
            "7" -> handleRussiaPhone(phoneDigits, countryCode)
            "374" -> handleArmenianPhone(phoneDigits, countryCode)
            "375" -> handleBYPhone(phoneDigits, countryCode)
            "996" -> handleKyrgyzstanPhone(phoneDigits, countryCode)
            else -> handleRussiaPhone(phoneDigits, countryCode)
        }
    }

    /**
     * Example: "79991234567" gives "+7" at i=0, " (999" from i=1, ") 123" from i=4, "-45" from i=7
     * and "-67" from i=9, so "+7 (999) 123-45-67".
     */
    private fun handleRussiaPhone(phone: String, countryCode: CountryModel?): String {
        val phoneStringBuilder = StringBuilder()
        val lengthPhone = getLengthPhone(phone.length, countryCode)

        // With no digits, the raw country code string is returned instead of an empty string; the
        // same holds in every handler.
        if (lengthPhone == 0) {
            phoneStringBuilder.append(countryCode?.countryCode ?: getSelectCountryCode())
        }

        // getLengthPhone only ever lowers the length, so phone[i] stays within the digit string.
        for (i in 0..<lengthPhone) {
            when (i) {
                0 -> phoneStringBuilder.append("+")
                1 -> phoneStringBuilder.append(" (")
                4 -> phoneStringBuilder.append(") ")
                7,
                9 -> phoneStringBuilder.append("-")
            }
            phoneStringBuilder.append(phone[i])
        }

        return phoneStringBuilder.toString()
    }

    /**
     * Example: "99655512345" (11 digits) becomes "+996 555 123 45".
     */
    private fun handleKyrgyzstanPhone(phone: String, countryCode: CountryModel?): String {
        val phoneStringBuilder = StringBuilder()
        val lengthPhone = getLengthPhone(phone.length, countryCode)

        if (lengthPhone == 0) {
            phoneStringBuilder.append(countryCode?.countryCode ?: getSelectCountryCode())
        }

        for (i in 0..<lengthPhone) {
            when (i) {
                0 -> phoneStringBuilder.append("+")
                3 -> phoneStringBuilder.append(" ")
                6 -> phoneStringBuilder.append(" ")
                9,
                12 -> phoneStringBuilder.append(" ")
            }
            phoneStringBuilder.append(phone[i])
        }

        return phoneStringBuilder.toString()
    }

    /**
     * Example: "37412345678" becomes "+374 12 34-56-78".
     */
    private fun handleArmenianPhone(phone: String, countryCode: CountryModel?): String {
        val phoneStringBuilder = StringBuilder()
        val lengthPhone = getLengthPhone(phone.length, countryCode)

        if (lengthPhone == 0) {
            phoneStringBuilder.append(countryCode?.countryCode ?: getSelectCountryCode())
        }

        for (i in 0..<lengthPhone) {
            when (i) {
                0 -> phoneStringBuilder.append("+")
                3 -> phoneStringBuilder.append(" ")
                5 -> phoneStringBuilder.append(" ")
                7,
                9 -> phoneStringBuilder.append("-")
            }
            phoneStringBuilder.append(phone[i])
        }

        return phoneStringBuilder.toString()
    }

    /**
     * Example: "375291234567" becomes "+375 29 123-45-67" when the cap is 12; under a cap of 11
     * the last digit is dropped.
     */
    private fun handleBYPhone(phone: String, countryCode: CountryModel?): String {
        val phoneStringBuilder = StringBuilder()
        val lengthPhone = getLengthPhone(phone.length, countryCode)

        if (lengthPhone == 0) {
            phoneStringBuilder.append(countryCode?.countryCode ?: getSelectCountryCode())
        }

        for (i in 0..<lengthPhone) {
            when (i) {
                0 -> phoneStringBuilder.append("+")
                3 -> phoneStringBuilder.append(" ")
                5 -> phoneStringBuilder.append(" ")
                8,
                10 -> phoneStringBuilder.append("-")
            }
            phoneStringBuilder.append(phone[i])
        }

        return phoneStringBuilder.toString()
    }

    // Lengths above the country's limit are cut down to that limit
    private fun getLengthPhone(lengthPhone: Int, countryCode: CountryModel?): Int {
        val selectedCountry = countryCode ?: selectedCountryUseCase()
        // RU type gives 12 when the adding-driver type is BY and 11 otherwise; AM gives 11. Being
        // an expression without else, this when must list every type, so a new one needs its own
        // branch here.
        val limit = when (selectedCountry.type) {
            CountryTypeModel.RU -> when (selectedCountry.typeAddingDriver) {
                CountryAddingDriverTypeModel.BY -> MAX_PHONE_DIGITS_BY
                else -> MAX_PHONE_DIGITS_RU
            }

            CountryTypeModel.AM -> MAX_PHONE_DIGITS_RU
        }

        // For example, 15 digits under a cap of 11 become 11, while 5 digits stay 5.
        return if (lengthPhone > limit) limit else lengthPhone
    }

    /**
     * Removes every character except digits and periods, so "+7 (999)" becomes "7999".
     */
    private fun getPhoneDigits(phoneNumber: String): String =
        phoneNumber.replace(Regex(PHONE_DIGIT_FORMAT), "")

    companion object {
        private const val MAX_PHONE_DIGITS_RU = 11
        private const val MAX_PHONE_DIGITS_BY = 12
        private const val PHONE_DIGIT_FORMAT = "[^\\d.]"
    }
}
