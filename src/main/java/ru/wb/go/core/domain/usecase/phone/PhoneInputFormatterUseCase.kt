/*
 * Formats a raw phone number by passing it straight to PhoneFormatUseCase and returning the result
 * unchanged.
 */
package ru.wb.go.core.domain.usecase.phone

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectCountryCode
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase

internal class PhoneInputFormatterUseCase(
    private val phoneFormat: PhoneFormatUseCase,
    private val getSelectCountryCode: GetSelectCountryCode,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
) {
    /**
     * Unlike PhoneFormatterUseCase, no country code is prepended and no mask padding is added, so
     * the input is formatted as given.
     */
    operator fun invoke(number: String): String {
        val getNumber = phoneFormat(number)

        return getNumber
    }

    private fun getPhoneMask(): String {
        val typeCountry = selectedCountryUseCase()

        return when (typeCountry.type) {
            CountryTypeModel.RU -> "${getSelectCountryCode()}"
            else -> getSelectCountryCode().toString()
        }
    }
}
