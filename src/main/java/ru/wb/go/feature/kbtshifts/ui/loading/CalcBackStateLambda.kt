/*
 * Maps a loading UI state to a copy whose back button is visible only when hasBoxes is false.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

internal class CalcBackStateLambda(private val hasBoxes: Boolean) : (KbtShiftsLoadingUiState) -> KbtShiftsLoadingUiState {

    override fun invoke(state: KbtShiftsLoadingUiState): KbtShiftsLoadingUiState {
        return state.copy(
            screenState = KbtShiftsLoadingStates.BackBtnState(!hasBoxes)
        )
    }
}
