/*
 * Immutable state for country selection: the loaded countries, the chosen country (null means
 * none) and the title, all empty by default.
 */
package ru.wb.go.core.ui.select_country.state

import ru.wb.go.core.domain.selectcountry.CountryModel

data class SelectCountryState(
    val allCountryList: List<CountryModel> = listOf(),
    val selectedCountry: String? = null,
    val title: String = ""
)
