package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Свободное задание склада.
 */
@Entity(tableName = "courier_orders")
data class CourierOrderLocalEntity(
    @PrimaryKey val orderID: Long,
    val routeID: Int,
    val gate: String,
    val gateCode: String?,
    val minCost: String,
    val minVolume: Int,
    val minBoxesCount: Int,
    val reservedDuration: Int,
    val route: String,
    val ridMask: Long?,
    val orderType: String,
    val hasDoorLock: Boolean,
    /** Расстояние задания, целое число строкой. */
    val taskDistance: String,
    val subCostGAZEL: String?,
    val subCostFiveTonTruck: String?,
    val subCostNinetyTruck: String?,
    /** Задание КБТ, к которому привязано это задание; null или пусто, если его нет. */
    val kTaskId: String? = null,
    /** Кол-во возвратов КБТ в задании. */
    val refundKBTCount: Int? = null,
)
