/*
 * Screen states are either a back button with a visibility flag or CloseLoading.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

sealed class KbtShiftsLoadingStates {
    data class BackBtnState(val visible: Boolean) : KbtShiftsLoadingStates()
    object CloseLoading : KbtShiftsLoadingStates()
}
