/*
 * Holds the loading screen state, which starts with the back button hidden.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

data class KbtShiftsLoadingUiState(
    val screenState: KbtShiftsLoadingStates = KbtShiftsLoadingStates.BackBtnState(false)
)
