/*
 * Returns the length of the formatted number by prefixing the country code to the raw number and
 * formatting it with PhoneFormatUseCase; for example "9991234567" with code "+7" under the Russian
 * layout gives 18.
 */
package ru.wb.go.core.domain.usecase.phone

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.usecase.GetSelectCountryCode

class PhoneFormatterSpanLengthUseCase(
    private val phoneFormat: PhoneFormatUseCase,
    private val getSelectCountryCode: GetSelectCountryCode,
) {

    operator fun invoke(
        number: String,
        countryCode: CountryModel? = null,
    ) = phoneFormat(
        phoneNumber = (countryCode?.countryCode ?: getSelectCountryCode()) + number,
        countryCode = countryCode
    ).length
}
