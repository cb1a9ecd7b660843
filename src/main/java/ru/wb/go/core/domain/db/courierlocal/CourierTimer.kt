/*
 * Bundles one order's route, price, box count, gate, reservation timing, source name and warehouse
 * GoPoint into an immutable value that Android can pass between components as a Parcelable.
 */
package ru.wb.go.core.domain.db.courierlocal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.wb.go.core.domain.couriermap.map.GoPoint

@Suppress("MemberVisibilityCanBePrivate")
@Parcelize
data class CourierTimer(
    val route: String?,
    val name: String,
    val orderId: Long,
    val price: String?,
    val boxesCount: Int,
    val gate: String,
    val reservedDuration: Int,
    val reservedAt: String,
    val orderType: String,
    val srcName: String,
    val whPoint: GoPoint,
    val kTaskID: String?
) : Parcelable
