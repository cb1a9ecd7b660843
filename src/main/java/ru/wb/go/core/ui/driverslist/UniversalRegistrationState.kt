/*
 * Holds the country entries for universal registration and starts with an empty list.
 */
package ru.wb.go.core.ui.driverslist

import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

data class UniversalRegistrationState(
    val allCountryList: List<RegDataItem> = emptyList(),
)
