/*
 * Defines the self-park home screen states: initial, waiting for a warehouse, or a warehouse
 * assigned.
 */
package ru.wb.go.ui.driverexamination.home.state

import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo

sealed class SelfParkHomeUiState {

    object Init : SelfParkHomeUiState()
    object WaitingWarehouse : SelfParkHomeUiState()

    /**
     * This is the only state that carries data; the title may be absent and isHereClicked starts
     * false.
     */
    data class AssignedWarehouse(
        val title: String? = null,
        val warehouseInfo: WarehouseInfo,
        val isHereClicked: Boolean = false,
    ) : SelfParkHomeUiState()
}
