/*
 * Stores the captured warehouse data in the state's wh field, and every other field is copied
 * unchanged.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

class SetFavoriteRoutesWarehouse(
    private val warehouse: RoutesWarehouseData
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(state: PersonalRoutesUiState): PersonalRoutesUiState {
        return state.copy(wh = warehouse)
    }
}
