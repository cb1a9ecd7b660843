package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest

/**
 * Задание курьера, сохранённое на устройстве. src* — склад погрузки, loading* — офис погрузки
 * задания КБТ.
 */
@Entity(tableName = "orders")
data class LocalOrderEntity(
    @PrimaryKey val orderId: Long,
    val routeID: Int,
    val gate: String,
    val minCost: String?,
    val route: String?,
    val minVolume: Int,
    val minBoxesCount: Int,
    val countOffices: Int,
    val carNumber: String,
    val cars: ArrayList<CarNumberRequest>?,
    val reservedAt: String,
    val startedAt: String,
    val readyAt: String?,
    val reservedDuration: Int,
    val status: String,
    val cost: Int,
    val srcId: Int,
    val srcName: String,
    val srcAddress: String,
    val srcLongitude: Double,
    val srcLatitude: Double,
    val deliveryStartedAt: String?,
    val readyDt: String?,
    val hasDoorLock: Boolean,
    val passportSeries: String,
    val passportNumber: String,
    val kTaskId: String?,
    val gateCode: String?,
    val ridMask: Long?,
    val orderType: OrderTypes,
    val loadingDuration: Long,
    val refundKBTCount: Int,
    val isOffline: Boolean,
    val loadingSrcID: Int,
    val loadingAddress: String,
)
