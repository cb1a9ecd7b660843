/*
 * Stateless mapper that swaps the screen state for CloseLoading and copies every other field
 * unchanged.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

internal object OnCloseLoadingUiStateMapper : (KbtShiftsLoadingUiState) -> KbtShiftsLoadingUiState {

    override fun invoke(state: KbtShiftsLoadingUiState): KbtShiftsLoadingUiState {
        return state.copy(screenState = KbtShiftsLoadingStates.CloseLoading)
    }
}
