/*
 * Returns the selected country model straight from the repository on every call, with no caching
 * or transformation.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryRepository

class GetSelectedCountryUseCase(
    private val countryRepository: CountryRepository,
) {
    operator fun invoke(): CountryModel {
        return countryRepository.getSelectedCountry()
    }
}
