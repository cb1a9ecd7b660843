/*
 * Declares warehouse and free-order data for the map: loading warehouses and free orders by
 * delivery type, saving warehouses, free return offices, adding an office, door lock access, demo
 * and block flags, map state and action exchange, and restart.
 */
package ru.wb.go.core.domain.courierwarehouses.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.courierwarehouses.model.FreeReturnOfficeItem
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.wifi.DoorLockState

/** Склады и свободные задания на карте */
interface CourierWarehousesInteractor {
    /** Склады со свободными заданиями по номеру склада. */
    suspend fun getWarehouses(isDemoMode: Boolean, deliveryType: String): Map<String, WarehouseItem>
    suspend fun saveWarehouses(deleteOld: Boolean, warehouses: List<CourierWarehouseLocalEntity>)
    suspend fun getFreeOrders(srcOfficeId: Int, deliveryType: String): List<CourierOrderLocalDataEntity>

    /** Офисы возврата по номеру офиса. */
    suspend fun getFreeReturnOffices(warehouseID: Int): Map<String, FreeReturnOfficeItem>
    suspend fun addOffice(office: LocalOfficeEntity)
    suspend fun getDoorLockAccess(officeID: Int): DoorLockState
    fun isDemoMode(): Boolean
    fun isFreeTaskBlock(): Boolean
    /**
     * The type saved here is separate from the deliveryType passed explicitly to getWarehouses and
     * getFreeOrders.
     */
    fun saveDeliveryType(type: String)
    /**
     * Mirrors CourierMapInteractor: this side sends CourierMapState and observes CourierMapAction.
     */
    fun mapState(state: CourierMapState)
    fun observeMapAction(): Flow<CourierMapAction>
    fun restart()
}
