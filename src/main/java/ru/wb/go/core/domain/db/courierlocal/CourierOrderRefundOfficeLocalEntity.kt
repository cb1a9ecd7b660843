package ru.wb.go.core.domain.db.courierlocal

/**
 * Equality and copy() compare every field, including both key and id.
 */
data class CourierOrderRefundOfficeLocalEntity(
    val key: Int,
    val id: Int,
    val orderId: Long,
    val name: String,
    val fullAddress: String,
    val longitude: Double,
    val latitude: Double,
    val workTimes: String,
    val isUnusualTime: Boolean,
    val avgDTime: Int
)
