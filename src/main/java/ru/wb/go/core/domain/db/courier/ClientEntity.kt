/*
 * Stores one delivery client address as a Room row keyed by addressUID and classifies its
 * progress. The raw status string is mapped once into a ClientStatus when the object is built. The
 * two predicates read that value to decide whether work with the client is done and whether the
 * address must go back to the pickup point. The companion list extensions apply these predicates
 * to a whole route.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.GoPoint

@Entity(tableName = "clients")
data class ClientEntity(
    @PrimaryKey val addressUID: String,
    val userUID: String,
    val address: String,
    var lat: Double,
    var lon: Double,
    val name: String,
    val phone: Long,
    val status: String,
    val transferDate: String,
    val statusDt: String,
    val offline: Boolean,
    val rejectReason: String,
    val isRefundClient: Boolean = false,
    val callDt: String? = null,
    val warehouseID: Int,
) {

    /**
     * Computed once at construction from the immutable status, so it stays consistent with the
     * row.
     */
    @Transient
    val clientStatus : ClientStatus =
        with(ClientStatus) { status.mapToClientStatus() }

    /**
     * Rebuilt on every access, so it reflects later changes to the mutable lat and lon.
     */
    val goPoint: GoPoint get() = GoPoint(lat, lon)

    /**
     * Завершен ли с клиентом.
     * */
    fun isStatusFinished(): Boolean = when (clientStatus) {
        is ClientStatus.Transfer, is ClientStatus.Reject, is ClientStatus.Sold,
        is ClientStatus.LoadDesc, is ClientStatus.NoCall -> {
            true
        }
        else -> {
            false
        }
    }

    /**
     * Необходимо ли вернуть этот адрес на ПВЗ.
     * */
    fun isNeedToReturnToWH(): Boolean {
        // Refund clients must return while still in LoadDesc, NeedCall or CallOk. Other clients
        // return only on NoCall. For example, a non-refund client in LoadDesc counts as finished
        // here but gives false.
        return if (isRefundClient) {
            when (clientStatus) {
                is ClientStatus.LoadDesc,
                is ClientStatus.NeedCall,
                is ClientStatus.CallOk  -> {
                    true
                }
                else -> {
                    false
                }
            }
        } else {
            clientStatus is ClientStatus.NoCall
        }
    }

    companion object {
        fun List<ClientEntity>.isAllStatusesFinished(): Boolean {
            // Without this guard, all would return true for an empty list, so an empty route would
            // count as completed.
            if (this.isEmpty()) return false
            return this.all { it.isStatusFinished() }
        }

        fun List<ClientEntity>.isAnyNeedReturnToWH(): Boolean {
            if (this.isEmpty()) return false
            return this.any { it.isNeedToReturnToWH() }
        }
    }
}
