/*
 * Returns the country code of whichever country the repository currently reports as selected.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.selectcountry.CountryRepository

class GetSelectCountryCode(
    private val countryRepository: CountryRepository,
) {
    operator fun invoke(): String {
        return countryRepository.getSelectedCountry().countryCode
    }
}
