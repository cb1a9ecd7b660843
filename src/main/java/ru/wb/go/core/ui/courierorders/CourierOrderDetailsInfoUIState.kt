package ru.wb.go.core.ui.courierorders

import ru.wb.go.core.domain.couriermap.map.GoPoint

sealed class CourierOrderDetailsInfoUIState {

    /**
     * One state for every delivery type: the box, KBT and MGT screens fill the first part, the MS
     * screen fills the head and the fields after numsRoute.
     */
    data class InitOrderDetails(
        val taskType: String,
        val carInfo: CarInfoState,
        val carValid: Boolean,
        val cost: String,
        val cargo: String,
        val officeCount: Int = 0,
        val reserve: String = "",
        val taskDistance: Int = 0,
        val numRoute: String = "",
        val warehouseName: String? = null,
        val warehouseFullAddress: String? = null,
        val kbtRefundCount: Int? = null,
        val boxOrderCount: Int? = null,
        val numsRoute: List<String>? = null,
        val plusCost: Int = 0,
        val srcOffices: List<OfficeAddressInfo>? = null,
        val goPoint: GoPoint? = null,
        val distanceBetweenWh: Int? = null,
        val targetName: String = "",
        val averageDeliveryTime: String = "",
        val subCostNinetyTruck: String? = null,
        val subCostFiveTonTruck: String? = null,
        val subCostGAZEL: String? = null,
    ) : CourierOrderDetailsInfoUIState()
}
