/*
 * Room table row storing one refund office tied to a courier order, with its coordinates, work
 * times and flags.
 */
package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "courier_order_refund_offices")
data class CourierOrderRefundOfficeLocalEntity(
    @PrimaryKey(autoGenerate = true) val key: Int,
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
