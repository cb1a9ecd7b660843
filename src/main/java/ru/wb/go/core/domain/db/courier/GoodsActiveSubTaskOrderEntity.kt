package ru.wb.go.core.domain.db.courier

/**
 * Data-class equality and hashing compare every field, including the nullable timing ones.
 */
data class GoodsActiveSubTaskOrderEntity(
    val subtaskID: Long,
    val type: String,
    val ktaskID: String?,
    val ridMask: Long?,
    val route: String?,
    val gate: String,
    val reservedDuration: Int,
    val status: String,
    val reservedAt: String,
    val startedAt: String?,
    val readyAt: String?,
    val loadingDuration: Long,
    val gateCode: String?,
    val isWarehouseLoading: Boolean?,
    val activeWarehouseID: Int?,
)
