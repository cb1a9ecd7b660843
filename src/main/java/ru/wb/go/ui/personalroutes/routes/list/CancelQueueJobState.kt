/*
 * Produces a copy of the routes UI state with isQueueActive set to false, leaving all other fields
 * unchanged.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState

internal object CancelQueueJobState : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(state: PersonalRoutesUiState): PersonalRoutesUiState {
        return state.copy(isQueueActive = false)
    }
}
