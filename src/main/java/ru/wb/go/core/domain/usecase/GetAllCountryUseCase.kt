/*
 * Picks which country list to return from a three-state flag: true gives the adding-drivers list,
 * false (the default) gives the full list, and null gives the auth list.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryRepository

class GetAllCountryUseCase(
    private val countryRepository: CountryRepository
) {
    operator fun invoke(isAddingDriverList: Boolean? = false): List<CountryModel> {
        return when (isAddingDriverList) {
            true -> countryRepository.getAddingDriversCountryList()
            false -> countryRepository.getAllCountryList()
            null -> countryRepository.getAuthList()
        }
    }
}
