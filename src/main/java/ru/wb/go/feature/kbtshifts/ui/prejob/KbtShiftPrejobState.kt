/*
 * Wraps the prejob screen state, which is NoState unless another is given.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

data class KbtShiftPrejobState(
        val screenState: KbtShiftPrejobUiState = KbtShiftPrejobUiState.NoState,
)
