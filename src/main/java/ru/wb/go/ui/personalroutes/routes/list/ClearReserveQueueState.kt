/*
 * Produces a copy of the routes UI state with isQueueActive set to false, which is the same result
 * as CancelQueueJobState.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState

internal object ClearReserveQueueState : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(state: PersonalRoutesUiState): PersonalRoutesUiState {
        return state.copy(isQueueActive = false)
    }
}
