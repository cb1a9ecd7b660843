package ru.wb.go.core.domain.selectcountry

interface CountryRepository {

    fun getAuthList(): List<CountryModel>
    fun getAddingDriversCountryList(): List<CountryModel>
    fun getAllCountryList(): List<CountryModel>

    /**
     * Result is nullable, so callers must handle having no selected country.
     */
    fun getSelectedCountry(): CountryModel?
    fun saveCountry(countryModel: CountryModel): Boolean
}
