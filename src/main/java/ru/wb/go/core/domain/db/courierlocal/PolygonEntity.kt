/*
 * Room table holding delivery-area vertices, several rows per order linked by orderId, each with a
 * generated id.
 */
package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Вершина области доставки свободного задания.
 */
@Entity(tableName = "courier_order_polygons")
data class PolygonEntity(
    val orderId: Long,
    val lat: Double,
    val longitude: Double,
) {
    @PrimaryKey(autoGenerate = true)
    var id = 0L
}
