/*
 * State reducer that writes the selected warehouse to wh and the whole list to warehouses in a
 * single copy, leaving every other state field unchanged.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

internal class SetupWarehousesUpdate(
    private val selectedWh: RoutesWarehouseData,
    private val warehouseList: List<RoutesWarehouseData>
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(state: PersonalRoutesUiState) =
        state.copy(wh = selectedWh, warehouses = warehouseList)
}
