package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

/**
 * Not Parcelable, unlike the office entities; only taskID may be null.
 */
@Entity
data class CourierWarehouseLocalEntity(
    @PrimaryKey @ColumnInfo(name = "warehouse_id") val warehouseID: Int, //ID локального склада
    val taskID: Long?, //ID задачи
    val name: String, //Имя локального склада
    val fullAddress: String, //Адрес локального склада
    val longitude: Double, //Долгота
    val latitude: Double //Широта
)
