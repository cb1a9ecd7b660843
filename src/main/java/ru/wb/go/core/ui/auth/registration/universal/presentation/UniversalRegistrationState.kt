/*
 * Holds the universal registration screen's UI state as an immutable data class. The defaults give
 * a LIST view, an empty country list, a FirstRegistration document state and a zero counter, and a
 * changed state can be made with copy.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

data class UniversalRegistrationState(
    val changeStateType: UniversalRegistrationViewModel.ChangeStateType =
        UniversalRegistrationViewModel.ChangeStateType.LIST,
    val allCountryList: List<RegDataItem> = emptyList(),
    val documentsCorrectState: UniversalRegistrationViewModel.RegistrationState =
        UniversalRegistrationViewModel.RegistrationState.FirstRegistration,
    val counter: Int = 0
)
