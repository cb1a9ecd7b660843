/*
 * Serves the warehouse selection flow. It loads warehouses, free orders and free return offices
 * from AppTasksRepository and maps them to UI items. It saves warehouses, offices and free orders
 * through CourierLocalRepository and reads the demo and block flags from TokenManager. It also
 * works the map from the side opposite to CourierMapInteractorImpl: it publishes map states to the
 * shared CourierMapRepository and listens there for map actions.
 */
package ru.wb.go.core.data.repo.courier.warehouse

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.FreeReturnOfficeItem
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.DoorLockState

class CourierWarehousesInteractorImpl(
    private val remoteRepo: AppRemoteRepository,
    private val appTasksRepository: AppTasksRepository,
    private val localRepo: CourierLocalRepository,
    private val userManager: UserManager,
    private val courierMapRepository: CourierMapRepository,
    private val tokenManager: TokenManager,
) : CourierWarehousesInteractor {

    /**
     * Items are keyed by the warehouse id as text, and a repeated id keeps the last entry. Every
     * item starts unselected and a null box count becomes an empty string. Routes A and B become
     * "A, B", and missing contacts give empty fields.
     */
    override suspend fun getWarehouses(isDemoMode: Boolean, deliveryType: String): Map<String, WarehouseItem> =
        appTasksRepository.courierWarehouses(isDemoMode, deliveryType).data.associate { warehouse ->
            warehouse.id.toString() to WarehouseItem(
                officeID = warehouse.id,
                name = warehouse.name,
                address = warehouse.fullAddress,
                point = GoPoint(warehouse.lat, warehouse.long),
                isSelected = false,
                boxCnt = warehouse.boxCnt?.toString().orEmpty(),
                routes = warehouse.routes.orEmpty().joinToString(", "),
                whContactsInfo = WhContactsInfo(
                    warehouse.contacts?.description.orEmpty(),
                    warehouse.contacts?.phones.orEmpty(),
                    warehouse.contacts?.workTime.orEmpty(),
                ),
            )
        }

    override suspend fun saveWarehouses(deleteOld: Boolean, warehouses: List<CourierWarehouseLocalEntity>) =
        localRepo.saveWarehouses(deleteOld, warehouses)

    /** Свободные задания склада; они же сохраняются для последующего бронирования. */
    override suspend fun getFreeOrders(srcOfficeId: Int, deliveryType: String): List<CourierOrderLocalDataEntity> =
        appTasksRepository.getFreeOrders(srcOfficeId, isDemoMode(), deliveryType)
            .map { CourierOrderLocalDataEntity(it.order, it.dstOffices, it.refundOffices, it.polygons) }
            .also { localRepo.saveFreeOrders(it) }

    /**
     * Offices are keyed by their id as text, and that same text is stored as keyID. onBoard always
     * starts at 0.
     */
    override suspend fun getFreeReturnOffices(warehouseID: Int): Map<String, FreeReturnOfficeItem> =
        appTasksRepository.getFreeReturnOffices(warehouseID).associate { office ->
            office.id.toString() to FreeReturnOfficeItem(
                keyID = office.id.toString(),
                point = GoPoint(office.lat, office.long),
                boxCount = office.returnsCount,
                address = office.fullAddress,
                timeWork = office.wrkTime,
                lockType = office.lockType,
                onBoard = 0,
            )
        }

    /**
     * The single office is wrapped in a one-element list so the batch save can be used.
     */
    override suspend fun addOffice(office: LocalOfficeEntity) = localRepo.saveOffices(listOf(office))

    override suspend fun getDoorLockAccess(officeID: Int): DoorLockState = remoteRepo.getDoorLockAccess(officeID, false)

    /**
     * getFreeOrders passes this same flag to the server request, so free orders always follow the
     * current demo setting.
     */
    override fun isDemoMode(): Boolean = tokenManager.isDemo()

    override fun isFreeTaskBlock(): Boolean = tokenManager.isFreeTaskBlock()

    override fun saveDeliveryType(type: String) = userManager.saveDeliveryType(type)

    /**
     * States published here are replayed to a map that subscribes later, up to the repository's
     * replay limit.
     */
    override fun mapState(state: CourierMapState) = courierMapRepository.mapState(state)

    override fun observeMapAction(): Flow<CourierMapAction> = courierMapRepository.observeMapAction()

    /**
     * Only the replayed map states are cleared; map actions are not touched.
     */
    override fun restart() = courierMapRepository.restart()
}
