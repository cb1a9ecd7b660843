package ru.wb.go.feature.kbtshifts.ui.model

/**
 * Name and address default to empty, so only status is required.
 */
data class ScheduleWarehouse(
    val status: WarehouseStatus,
    val name: String = "",
    val address: String = ""
)
