package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Офис назначения свободного задания.
 */
@Entity(tableName = "courier_order_dst_offices")
data class CourierOrderDstOfficeLocalEntity(
    @PrimaryKey(autoGenerate = true) val key: Int = 0,
    val id: Int,
    val orderId: Long,
    val name: String,
    val fullAddress: String,
    val longitude: Double,
    val latitude: Double,
    val workTimes: String,
    val isUnusualTime: Boolean,
    val avgDTime: Int,
)
