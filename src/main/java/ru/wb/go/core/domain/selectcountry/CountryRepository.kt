package ru.wb.go.core.domain.selectcountry

interface CountryRepository {

    fun getAuthList(): List<CountryModel>
    fun getAddingDriversCountryList(): List<CountryModel>
    fun getAllCountryList(): List<CountryModel>

    /**
     * The saved country; the local source falls back to its default when none is saved.
     */
    fun getSelectedCountry(): CountryModel
    fun saveCountry(countryModel: CountryModel): Boolean
}
