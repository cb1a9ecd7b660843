/*
 * Holds task, gate, parking and warehouse values for the loading screen; only boxes may be null.
 */
package ru.wb.go.ui.courierloading.state

data class CourierLoadingUiState(
    val taskID: String,
    val gate: String,
    val parkingNumber: String,
    val warehouseName: String,
    val warehouseAddress: String,
    val boxes: Int?
)
