/*
 * Builds a display phone string by formatting the country code plus the given digits, then padding
 * the result with the rest of a country-specific mask so that unfilled positions show mask
 * characters. The country and its code come from the passed CountryModel or, when it is null, from
 * the selected-country use cases.
 */
package ru.wb.go.core.domain.usecase.phone

import ru.wb.go.core.domain.selectcountry.CountryAddingDriverTypeModel
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectCountryCode
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase

class PhoneFormatterUseCase(
    private val phoneFormat: PhoneFormatUseCase,
    private val getSelectCountryCode: GetSelectCountryCode,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
) {
    operator fun invoke(number: String, countryCode: CountryModel? = null): String {
        val selectedCountryCode = countryCode?.countryCode ?: getSelectCountryCode()
        // The nullable country is passed on unchanged, so phoneFormat gets null when the caller
        // relies on the selected country.
        val formattingValue = phoneFormat(selectedCountryCode + number, countryCode)
        // Mask characters already covered by the formatted value are dropped, so the result is at
        // least as long as the mask; a 6-character value against an 18-character mask keeps the
        // last 12 mask characters.
        return formattingValue + getPhoneMask(countryCode).drop(formattingValue.length)
    }

    private fun getPhoneMask(country: CountryModel?): String {
        val selectedCountry = country ?: selectedCountryUseCase()
        val countryCode = country?.countryCode ?: getSelectCountryCode()
        // Only the RU type varies by typeAddingDriver, and a null driver type gets the same mask
        // as RU.
        return when (selectedCountry.type) {
            CountryTypeModel.RU -> when (selectedCountry.typeAddingDriver) {
                null -> "$countryCode (000) 000-00-00"
                CountryAddingDriverTypeModel.RU -> "$countryCode (000) 000-00-00"
                CountryAddingDriverTypeModel.KZ -> "$countryCode (700) 000-00-00"
                CountryAddingDriverTypeModel.BY -> "$countryCode 00 000-00-00"
            }

            CountryTypeModel.AM -> "$countryCode 00 00-00-00"
        }
    }
}
