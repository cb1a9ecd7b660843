/*
 * Forwards every CountryRepository call unchanged to CountryLocalDataSource, with no caching,
 * mapping or validation of its own. Saving a country and reading the selected one both go through
 * the same local source, so any persistence rules are set there.
 */
package ru.wb.go.core.data.repo.selectcountry

import ru.wb.go.core.domain.selectcountry.CountryLocalDataSource
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryRepository

class CountryRepositoryImpl(private val localDataSource: CountryLocalDataSource) : CountryRepository {
    override fun saveCountry(countryModel: CountryModel) = localDataSource.saveSelectedCountry(countryModel)
    override fun getSelectedCountry() = localDataSource.getSelectedCountry()
    override fun getAllCountryList() = localDataSource.getDefaultCountryList()
    override fun getAddingDriversCountryList() = localDataSource.getDriversCountryList()
    override fun getAuthList(): List<CountryModel> = localDataSource.getAuthList()
}
