/*
 * Clears the loading flag on every route in the state at once. If routes is null, it stays null.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState

internal object DropFavoriteRoutesLoading : (PersonalRoutesUiState) -> PersonalRoutesUiState {

    override fun invoke(it: PersonalRoutesUiState): PersonalRoutesUiState {
        return it.copy(
            routes = it.routes?.map { route -> route.setLoading(false) }
        )
    }
}
