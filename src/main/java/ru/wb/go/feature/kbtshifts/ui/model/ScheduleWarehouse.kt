package ru.wb.go.feature.kbtshifts.ui.model

/**
 * Title and subtitle default to empty, so only status is required.
 */
data class ScheduleWarehouse(
    val status: WarehouseStatus,
    val title: String = "",
    val subtitle: String = ""
)
