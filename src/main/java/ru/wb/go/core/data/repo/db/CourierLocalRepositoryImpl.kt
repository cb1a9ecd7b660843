/*
 * Keeps the courier's current task and its related data in Room. This covers the active order and
 * its offices, free orders, warehouses, loaded warehouses, plain, MS and goods boxes, clients and
 * their codes, goods refunds, plombs, the KBT shift preload and Wi-Fi lock logs. Most methods
 * forward to CourierOrderDao, CourierBoxDao or CourierWarehouseDao. Writes that span several
 * tables run inside appDatabase.withTransaction, so they either all land or none do. The stored
 * order type decides which box model getOrder, getOffices and getBoxesEntityFromLocal work with.
 * Several writes go to package functions imported under InDb aliases, which use the internal DAOs.
 */
package ru.wb.go.core.data.repo.db

import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ru.wb.go.core.data.repo.db.saveOrderAfterLoadStatus as saveOrderAfterLoadStatusInDb
import ru.wb.go.core.data.repo.db.saveRemoteOrder as saveRemoteOrderInDb
import ru.wb.go.core.data.repo.db.setAllBoxesSent as setAllBoxesSentInDb
import ru.wb.go.core.data.repo.db.setOrderDeliveryStart as setOrderDeliveryStartInDb
import ru.wb.go.core.data.repo.db.setOrderStart as setOrderStartInDb
import ru.wb.go.core.data.repo.db.updateSynchronizedGoodsRefund as updateSynchronizedGoodsRefundInDb
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.db.AppDatabase
import ru.wb.go.core.db.dao.CourierBoxDao
import ru.wb.go.core.db.dao.CourierOrderDao
import ru.wb.go.core.db.dao.CourierWarehouseDao
import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxOfficeStats
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsIntransitEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.db.courier.toClientCode
import ru.wb.go.core.domain.db.courier.toClientCodeEntity
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderRefundOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.toLocalOffices
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager

/**
 * Хранит задание курьера в базе Room. Части реализации лежат рядом, в файлах
 * CourierLocalRepositoryImpl*.kt.
 */
class CourierLocalRepositoryImpl(
    internal val courierOrderDao: CourierOrderDao,
    internal val courierLoadingBoxDao: CourierBoxDao,
    internal val courierWarehouseDao: CourierWarehouseDao,
    private val appDatabase: AppDatabase,
    internal val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val timeManager: TimeManager,
    private val deviceManager: DeviceManager,
    private val resourceProvider: CourierUnloadingResourceProvider,
) : CourierLocalRepository {

    /**
     * A missing row yields EmptyOrder. Box and Trbx both map to BoxOrder, while Kbt and Mgt also
     * load the active subtask and the loaded warehouses. The when has no else branch, so every new
     * OrderTypes value needs a branch here.
     */
    override suspend fun getOrder(): OrderEntity {
        val order = courierOrderDao.getOrder() ?: return OrderEntity.EmptyOrder
        return when (order.orderType) {
            OrderTypes.Box, OrderTypes.Trbx -> OrderEntity.BoxOrder(order)
            OrderTypes.RetBox -> OrderEntity.RetBoxOrder(order)
            OrderTypes.Mgtm -> OrderEntity.MsOrder(order)
            OrderTypes.Kbt -> OrderEntity.KbtOrder(
                order,
                courierOrderDao.getGoodsActiveSubTaskOrder(),
                courierWarehouseDao.readLoadedWarehouses(),
            )
            OrderTypes.Mgt -> OrderEntity.MgtOrder(
                order,
                courierOrderDao.getGoodsActiveSubTaskOrder(),
                courierWarehouseDao.readLoadedWarehouses(),
            )
        }
    }

    /**
     * Each non-null emission of the stored order triggers a fresh read of that order's full data
     * by orderID. If the row is gone by the time of that read, orderAndOffices throws and the flow
     * ends with that error.
     */
    override fun observeOrderData(): Flow<CourierOrderLocalDataEntity> =
        courierOrderDao.observeCourierOrder().filterNotNull().map { orderAndOffices(it.orderID) }

    override suspend fun saveRemoteOrder(order: ComplexOrderEntity) {
        // The whole save runs in one transaction, so a failure part way through leaves the earlier
        // data as it was.
        appDatabase.withTransaction { saveRemoteOrderInDb(order) }
    }

    override suspend fun clearOrder() {
        // Eleven deletes in one transaction wipe the task: the order, offices, subtask, clients
        // and client codes, refunds, every box table and the loaded warehouses. Plombs, the
        // warehouse list, the KBT shift preload and Wi-Fi logs are not deleted here; each has its
        // own clear or delete method.
        appDatabase.withTransaction {
            courierOrderDao.deleteOrders()
            courierOrderDao.deleteOffices()
            courierOrderDao.deleteGoodsActiveSubTaskOrder()
            courierOrderDao.deleteClients()
            courierOrderDao.deleteClientCodes()
            courierOrderDao.deleteGoodsRefunds()
            courierLoadingBoxDao.deleteAllBoxes()
            courierLoadingBoxDao.deleteMsBoxes()
            courierLoadingBoxDao.deleteAllGoodsLoadedBoxes()
            courierLoadingBoxDao.deleteAllGoodsFreeBoxes()
            courierWarehouseDao.deleteAllLoadedWarehouses()
        }
    }

    override suspend fun setOrderStart(order: OrderEntity, scanTime: String) = setOrderStartInDb(order, scanTime)

    override suspend fun setOrderDeliveryStart(order: OrderEntity, time: String) = setOrderDeliveryStartInDb(order, time)

    override suspend fun setBoxOrderInReserve(
        taskOrder: LocalOrderEntity,
        ridMask: Long,
        localIDs: List<Long>?,
        deliverOffices: List<MyDstOfficeResponse>?,
    ) {
        // The order and its offices are replaced together. A null deliverOffices stores the order
        // with no offices, and keepCourierOrders runs only when localIDs is non-null.
        appDatabase.withTransaction {
            courierOrderDao.deleteOrders()
            courierOrderDao.deleteOffices()
            courierOrderDao.addOrder(taskOrder)
            courierOrderDao.addOffices(deliverOffices.orEmpty().toLocalOffices(emptyList()))
            localIDs?.let { courierOrderDao.keepCourierOrders(it) }
        }
    }

    override suspend fun setMsOrderInReserve(
        order: LocalOrderEntity,
        boxes: List<OrderMsBoxResponse>,
        oldOrderId: Long,
        deliverOffices: List<MyDstOfficeResponse>?,
    ) {
        appDatabase.withTransaction {
            // This call passes boxes first and has three arguments, so it resolves to the other
            // setMsOrderInReserve and not back to this method. The offices are replaced after it,
            // inside the same transaction.
            setMsOrderInReserve(boxes, order, oldOrderId)
            courierOrderDao.deleteOffices()
            courierOrderDao.addOffices(deliverOffices.orEmpty().toLocalOffices(emptyList()))
        }
    }

    override suspend fun deleteSubtaskOrder() = courierOrderDao.deleteGoodsActiveSubTaskOrder()

    override suspend fun setOrderReadyAt(readyAt: String) = courierOrderDao.setOrderReadyAt(readyAt)

    override suspend fun saveOrderAfterLoadStatus(
        deliveryType: OrderTypes,
        cost: Int,
        refundEntity: BoxesEntity.GoodsRefundBoxesEntity?,
        refundClients: Set<ClientEntity>,
    ) = saveOrderAfterLoadStatusInDb(deliveryType, cost, refundEntity, refundClients)

    /** Есть изменения коробок, ещё не отправленные на сервер. */
    override suspend fun isOfflineBoxState(): Boolean =
        courierOrderDao.getOrder() != null && courierLoadingBoxDao.getUnsentBoxes(false).isNotEmpty()

    override suspend fun saveFreeOrders(courierOrderLocalDataEntities: List<CourierOrderLocalDataEntity>) {
        appDatabase.withTransaction {
            // keepCourierOrders is called with an empty list before the new list is saved. Both
            // steps share one transaction, so a failing save also undoes the first step.
            courierOrderDao.keepCourierOrders(emptyList())
            saveFreeOrdersInDb(courierOrderLocalDataEntities)
        }
    }

    internal suspend fun saveOrderAndOffices(
        order: CourierOrderLocalEntity,
        dstOffices: List<CourierOrderDstOfficeLocalEntity>,
        refundOffices: List<CourierOrderRefundOfficeLocalEntity>,
    ) {
        // No transaction is opened here, so the three inserts are atomic only when the caller
        // already runs inside withTransaction.
        courierOrderDao.addCourierOrder(order)
        courierOrderDao.addDstOffices(dstOffices)
        courierOrderDao.addRefundOffices(refundOffices)
    }

    override suspend fun orderAndOffices(orderId: Long): CourierOrderLocalDataEntity {
        // A missing order throws NoSuchElementException. The three lists are read by the same id
        // and may be empty.
        val order = courierOrderDao.getCourierOrder(orderId)
            ?: throw NoSuchElementException("Задание $orderId не найдено")
        return CourierOrderLocalDataEntity(
            order,
            courierOrderDao.getDstOffices(orderId),
            courierOrderDao.getRefundOffices(orderId),
            courierOrderDao.getPolygons(orderId),
        )
    }

    override suspend fun saveWarehouses(deleteOld: Boolean, warehouses: List<CourierWarehouseLocalEntity>) {
        // When deleteOld is true the table is replaced; when it is false the new rows are added to
        // it. The delete and the insert share no transaction, so a failed insert after the delete
        // leaves the table empty.
        if (deleteOld) courierWarehouseDao.deleteAllWarehouses()
        courierWarehouseDao.addWarehouses(warehouses)
    }

    override suspend fun loadWarehousesFromId(id: Int): List<CourierWarehouseLocalEntity> =
        courierWarehouseDao.loadWarehousesFromId(id)

    override suspend fun readLoadedWarehouses(): List<CourierLoadedWarehouseLocalEntity> =
        courierWarehouseDao.readLoadedWarehouses()

    override suspend fun getLoadedWarehouse(taskID: Long): CourierLoadedWarehouseLocalEntity? =
        courierWarehouseDao.getLoadedWarehouse(taskID)

    override suspend fun deleteLoadedWarehouse(taskID: Long?) = courierWarehouseDao.deleteLoadedWarehouses(taskID)

    override suspend fun setLoadedWarehouseReturnFinished(whID: Int) =
        courierWarehouseDao.setLoadedWarehouseReturnFinished(whID)

    /**
     * all on an empty list returns true, so when there are no loaded warehouses this reports that
     * every return is finished.
     */
    override suspend fun checkAllReturnWarehousesFinished(): Boolean =
        courierWarehouseDao.readLoadedWarehouses().all { it.isReturnFinished }

    /** Офисы со счётчиками коробок текущего задания. */
    override suspend fun getOffices(): List<LocalOfficeEntity> {
        val offices = courierOrderDao.getOffices()
        // For MS orders the deliveries come from loaded MS boxes, with a null deliveredAt turned
        // into empty text. For other orders they come from non-return boxes. Each pair holds the
        // destination office id and the delivery time.
        val deliveries = if (courierOrderDao.getOrder()?.orderType == OrderTypes.Mgtm) {
            courierLoadingBoxDao.readMsLoadedBoxes().map { it.dstOfficeID.toInt() to it.deliveredAt.orEmpty() }
        } else {
            courierLoadingBoxDao.getBoxes().filter { !it.isReturn }.map { it.dstOfficeID to it.deliveredAt }
        }
        // When there are no deliveries, the office counters stored in the table are returned
        // unchanged.
        if (deliveries.isEmpty()) return offices
        // Otherwise the counters are rebuilt for each office. Three boxes for office 7, two of
        // them with a delivery time, give countBoxes 3 and deliveredBoxes 2. An office with no
        // boxes gets 0 and 0. Each office scans the whole list.
        return offices.map { office ->
            val officeBoxes = deliveries.filter { it.first == office.officeId }
            office.copy(countBoxes = officeBoxes.size, deliveredBoxes = officeBoxes.count { it.second.isNotEmpty() })
        }
    }

    /**
     * The counters come filled in through getOffices. An unknown id makes first throw
     * NoSuchElementException.
     */
    override suspend fun findOfficeById(officeId: Int): LocalOfficeEntity = getOffices().first { it.officeId == officeId }

    override suspend fun saveOffices(offices: List<LocalOfficeEntity>) = courierOrderDao.addOffices(offices)

    override suspend fun getBoxesEntityFromLocal(onlyKbtLoaded: Boolean): BoxesEntity =
        when (courierOrderDao.getOrder()?.orderType) {
            OrderTypes.Mgtm -> BoxesEntity.MsBoxes(courierLoadingBoxDao.readMsBoxes())
            OrderTypes.Kbt, OrderTypes.Mgt -> BoxesEntity.GoodsBoxesEntity(
                courierLoadingBoxDao.readGoodsLoadedBoxes(),
                if (onlyKbtLoaded) emptyList() else courierLoadingBoxDao.readGoodsFreeBoxes(),
            )
            else -> BoxesEntity.Boxes(courierLoadingBoxDao.getBoxes())
        }

    override suspend fun getUnsentBoxes(orderType: OrderTypes, taskFinished: Boolean): BoxesEntity =
        getUnsentBoxesFor(orderType, taskFinished)

    override suspend fun setAllBoxesSent(orderType: OrderTypes) = setAllBoxesSentInDb(orderType)

    /**
     * Return boxes are included; getOffices filters them out of this same list itself.
     */
    override suspend fun getAllBoxesInTask(): List<LocalBoxEntity> = courierLoadingBoxDao.getBoxes()

    override suspend fun getAllReturnBox(): List<LocalBoxEntity> = courierLoadingBoxDao.getReturnBoxes()

    override suspend fun getReturnBoxesForOffice(officeID: Int): List<LocalBoxEntity> =
        courierLoadingBoxDao.getReturnBoxesForOffice(officeID)

    override suspend fun hasReturnBoxes(): Boolean = courierLoadingBoxDao.getReturnBoxes().isNotEmpty()

    override suspend fun getBoxesForOffice(dstOfficeID: Int): List<LocalBoxEntity> =
        courierLoadingBoxDao.getBoxesForOffice(dstOfficeID)

    override suspend fun getRemainBoxes(officeId: Int): List<LocalBoxEntity> = courierLoadingBoxDao.getRemainBoxes(officeId)

    override suspend fun getBoxByID(boxID: String): LocalBoxEntity? = courierLoadingBoxDao.getBoxByID(boxID)

    override suspend fun findBoxesForOffice(officeID: Int, boxID: String): LocalBoxEntity? =
        courierLoadingBoxDao.findBoxForOffice(officeID, boxID)

    override suspend fun findBoxesBySticker(sticker: String, isReturn: Boolean): LocalBoxEntity? =
        courierLoadingBoxDao.findBoxBySticker(sticker, isReturn)

    override suspend fun getBoxOfficeStats(dstOfficeID: Int): BoxOfficeStats = courierLoadingBoxDao.getBoxOfficeStats(dstOfficeID)

    override suspend fun deleteBoxByIds(boxIds: List<String>) = courierLoadingBoxDao.deleteBoxes(boxIds)

    override suspend fun saveLoadedBox(box: BoxEntity, isNotif: Boolean) = saveLoadedBoxInDb(box, isNotif)

    override suspend fun scanBoxInOffice(box: LocalBoxEntity) = courierLoadingBoxDao.addBox(box)

    override suspend fun scanBoxesInOffice(boxes: List<LocalBoxEntity>) = courierLoadingBoxDao.addBoxes(boxes)

    /** Коробку, выгруженную не в тот офис, курьер забирает обратно в машину. */
    override suspend fun takeBackBox(box: LocalBoxEntity) =
        courierLoadingBoxDao.addBox(box.copy(loadingAt = timeManager.getSynchronizedRealTime(), deliveredAt = "", sendAt = null))

    override suspend fun setFailedReturnBox(officeID: Int, failedAt: String, boxID: String) =
        courierLoadingBoxDao.setFailedReturnBox(officeID, failedAt, boxID)

    override suspend fun setRetBoxesForSecondTimeVisit(srcOfficeID: Int) =
        courierLoadingBoxDao.setRetBoxesForSecondTimeVisit(srcOfficeID)

    override suspend fun updateUnknownReturnBox(
        boxId: String,
        sticker: String,
        loadingAt: String,
        address: String,
        wasNotScanned: Boolean,
    ) = courierLoadingBoxDao.updateUnknownReturnBox(boxId, sticker, loadingAt, address, wasNotScanned)

    override suspend fun updateDeliveryTimeForRetBoxes(localTime: String) =
        courierLoadingBoxDao.updateDeliveryTimeForRetBoxes(localTime)

    override suspend fun unloadReturnBox(boxID: String, time: String) = courierLoadingBoxDao.unloadBox(boxID, time)

    /**
     * Writes server boxes to the table that matches their subtype. Goods refund boxes go to the
     * order DAO, and any other subtype is ignored. There is no transaction here, so the loaded and
     * free goods saves are atomic only inside a caller's transaction.
     */
    internal suspend fun saveServerBoxes(boxes: BoxesEntity) {
        when (boxes) {
            is BoxesEntity.Boxes -> courierLoadingBoxDao.addBoxes(boxes.boxes)
            is BoxesEntity.MsBoxes -> courierLoadingBoxDao.addMsBox(boxes.boxes)
            is BoxesEntity.GoodsBoxesEntity -> {
                courierLoadingBoxDao.saveGoodsLoadedBoxes(boxes.loadedBoxes)
                courierLoadingBoxDao.saveGoodsFreeBoxes(boxes.freeBoxes)
            }
            is BoxesEntity.GoodsRefundBoxesEntity -> courierOrderDao.addGoodsRefundBoxes(boxes.boxes)
            else -> Unit
        }
    }

    /**
     * When onlyLoaded is true only loaded MS boxes are read; when it is false every MS box is
     * returned.
     */
    override suspend fun readMsLoadedBoxes(onlyLoaded: Boolean): List<MsBoxEntity> =
        if (onlyLoaded) courierLoadingBoxDao.readMsLoadedBoxes() else courierLoadingBoxDao.readMsBoxes()

    /**
     * MS boxes go through the same insert that saveServerBoxes uses for MsBoxes.
     */
    override suspend fun unionMsOrder(boxes: List<MsBoxEntity>) = courierLoadingBoxDao.addMsBox(boxes)

    override suspend fun unloadMsBox(boxID: String, time: String) = courierLoadingBoxDao.unloadMsBox(boxID, time)

    override suspend fun unloadAllMsBox(time: String) = courierLoadingBoxDao.unloadAllMsBox(time)

    override suspend fun addPlombs(listPlombs: List<PlombEntity>?) = addPlombsInDb(listPlombs)

    override suspend fun readAllPlombs(): List<PlombEntity> = courierLoadingBoxDao.readAllPlombs()

    override suspend fun clearAllPlombs() = courierLoadingBoxDao.clearAllPlombs()

    /**
     * Free goods are always included here, unlike getBoxesEntityFromLocal when onlyKbtLoaded is
     * true.
     */
    override suspend fun getGoodsBoxesFromLocal(): BoxesEntity.GoodsBoxesEntity =
        BoxesEntity.GoodsBoxesEntity(courierLoadingBoxDao.readGoodsLoadedBoxes(), courierLoadingBoxDao.readGoodsFreeBoxes())

    override suspend fun getLoadedBoxesAtSrc(srcID: Long): List<GoodsLoadedBoxEntity> =
        courierLoadingBoxDao.readGoodsLoadedBoxesAtSrc(srcID)

    override suspend fun readAllGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = courierLoadingBoxDao.readGoodsLoadedBoxes()

    override suspend fun getBoxesByAddress(addressUID: String): List<GoodsLoadedBoxEntity> =
        courierLoadingBoxDao.readGoodsLoadedBoxesByAddress(addressUID)

    override suspend fun updateGoodsLoadedBox(boxId: Long) = courierLoadingBoxDao.selectGoodsLoadedBox(boxId)

    /**
     * These boxes go through the same save that saveServerBoxes uses for loaded goods from the
     * server.
     */
    override suspend fun updateGoodsLoadedBoxes(boxes: List<GoodsLoadedBoxEntity>) =
        courierLoadingBoxDao.saveGoodsLoadedBoxes(boxes)

    /** Заменяет список свободных товаров. */
    override suspend fun updateGoodsFreeBoxes(boxes: List<GoodsFreeBoxEntity>) {
        // The delete and the insert share a transaction, so a failed insert keeps the old list. An
        // empty input leaves no free goods at all.
        appDatabase.withTransaction {
            courierLoadingBoxDao.deleteAllGoodsFreeBoxes()
            courierLoadingBoxDao.saveGoodsFreeBoxes(boxes)
        }
    }

    override suspend fun deleteGoodsFreeBox(boxId: Long) = courierLoadingBoxDao.deleteGoodsFreeBoxes(listOf(boxId))

    override suspend fun deleteGoodsLoadedBoxes(boxIds: List<Long>) = deleteLoadedBoxes(boxIds)

    override suspend fun saveGoodsRefunds(refunds: Set<GoodsRefundEntity>) = courierOrderDao.addGoodsRefundBoxes(refunds)

    override suspend fun updateGoodsLoadedBoxSellDeliveryStatus(boxId: Long, status: String, delDate: String, rejectType: String?) =
        courierLoadingBoxDao.updateGoodsLoadedBoxSellStatus(boxId, status, delDate, rejectType)

    override suspend fun updateGoodsLoadedBoxRejectReason(addressUID: String, rejectReason: String) =
        courierLoadingBoxDao.updateGoodsLoadedBoxRejectReason(addressUID, rejectReason)

    override suspend fun clearSelectionGoods() = courierLoadingBoxDao.clearSelectionGoods()

    override suspend fun readAllGoodsRefunds(): List<GoodsRefundEntity> = courierOrderDao.readAllGoodsRefunds()

    override suspend fun readGoodsRefundEntityByUserID(userId: String): List<GoodsRefundEntity> =
        courierOrderDao.readGoodsRefundsByUser(userId)

    override suspend fun readGoodsRefundsByRefundID(refundId: String): List<GoodsRefundEntity> =
        courierOrderDao.readGoodsRefundsByRefundID(refundId)

    override suspend fun updateGoodsRefundStatusByRefundID(refundId: String, status: String, time: String) =
        courierOrderDao.updateGoodsRefundStatus(refundId, status, time)

    override suspend fun updateSynchronizedGoodsRefund(isSynchronized: Boolean, refundId: String) =
        updateSynchronizedGoodsRefundInDb(isSynchronized, refundId)

    /** Товары задания, которые нужно вернуть на склад, и возвраты этого склада. */
    override suspend fun getReturnGoodsByCurrentTask(taskID: Long): List<ReturnGoodsItem> {
        // Clients are keyed by addressUID, and a repeated key keeps the last client.
        val clients = courierOrderDao.readClients().associateBy { it.addressUID }
        // A loaded box is included only if it belongs to taskID and its client is found and needs
        // to go back to the warehouse. A box with no matching client is left out.
        val loaded = courierLoadingBoxDao.readGoodsLoadedBoxes()
            .filter { it.taskID == taskID && clients[it.addressUID]?.isNeedToReturnToWH() == true }
            .map {
                ReturnGoodsItem(
                    sticker = it.boxId.toString(),
                    info = resourceProvider.getKbtReturnStatusDescription(clients[it.addressUID]?.status),
                )
            }
        // When the task has no loaded warehouse, warehouseID is null, and then no refund with a
        // non-null dstOfficeID can match.
        val warehouseID = courierWarehouseDao.getLoadedWarehouse(taskID)?.warehouseID
        // A refund is included only when its refundStatus is non-empty and its destination is the
        // task's warehouse.
        val refunds = courierOrderDao.readAllGoodsRefunds()
            .filter { it.dstOfficeID == warehouseID && !it.refundStatus.isNullOrEmpty() }
            .map {
                ReturnGoodsItem(
                    sticker = resourceProvider.getKbtPrettyBoxID(it.goods?.nm.toString()),
                    info = resourceProvider.getKbtRefundStatusDescription(),
                )
            }
        // Loaded goods come first in the result, followed by refunds.
        return loaded + refunds
    }

    override suspend fun getClients(): List<ClientEntity> = courierOrderDao.readClients()

    /**
     * An unknown address throws NoSuchElementException instead of returning null.
     */
    override suspend fun getClientByAddress(addressUID: String): ClientEntity =
        courierOrderDao.getClientByAddress(addressUID) ?: throw NoSuchElementException("Клиент $addressUID не найден")

    /**
     * Each client costs two more queries, one for its loaded boxes and one for its refunds, both
     * looked up by addressUID.
     */
    override suspend fun readGoodsIntransitClients(): List<GoodsIntransitEntity> =
        courierOrderDao.readClients().map { it.toIntransitEntity() }

    override suspend fun readGoodsIntransitOfflineClients(): List<GoodsIntransitEntity> =
        courierOrderDao.readOfflineClients().map { it.toIntransitEntity() }

    /**
     * Combines a client with its loaded goods and its refunds, both looked up by the client's
     * addressUID.
     */
    private suspend fun ClientEntity.toIntransitEntity() = GoodsIntransitEntity(
        this,
        courierLoadingBoxDao.readGoodsLoadedBoxesByAddress(addressUID),
        courierOrderDao.readGoodsRefundsByUser(addressUID),
    )

    override suspend fun saveClientCallStatus(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String) =
        courierOrderDao.updateClientStatus(addressUID, status, transferDate, time, rejectReason)

    override suspend fun setClientCallStatusRefund(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String) =
        courierOrderDao.updateRefundClientCallStatus(addressUID, status, transferDate, time, rejectReason)

    /**
     * A null reject reason is stored as an empty string.
     */
    override suspend fun setClientSellStatus(addressUID: String, status: String, time: String, rejectReason: String?) =
        courierOrderDao.updateClientSellStatus(addressUID, status, time, rejectReason.orEmpty())

    override suspend fun saveClientEntityStatus(userId: String, clientStatusString: String) =
        courierOrderDao.updateClientStatusByUser(userId, clientStatusString)

    /** Статус клиента изменён и ждёт отправки на сервер. */
    override suspend fun updateClientsOfflineModeByAddress(addressUID: String) =
        courierOrderDao.setClientNotSynchronized(addressUID)

    /** Статусы всех клиентов отправлены на сервер. */
    override suspend fun updateClientsToOffline() = courierOrderDao.setAllClientsSynchronized()

    override suspend fun deleteReservedClients() {
        // These are the same two deletes that clearOrder runs, but here they are not in a
        // transaction.
        courierOrderDao.deleteClients()
        courierOrderDao.deleteClientCodes()
    }

    /**
     * Codes are converted to entities and collected into a set, so equal entities are saved only
     * once.
     */
    override suspend fun saveClientCode(clientCodes: List<ClientCode>) =
        courierOrderDao.saveGeneratedClientCode(clientCodes.map { it.toClientCodeEntity() }.toSet())

    override suspend fun getClientCodeByUserID(userId: String): ClientCode? =
        courierOrderDao.getClientCode(userId)?.toClientCode()

    /** Проверка кода клиента отключена настройкой разработчика. */
    override fun isMzEnabled(code: String): Boolean = deviceManager.isMzEnabled() && code.isNotBlank()

    override suspend fun saveKbtShiftPreload(status: String, shiftDate: String?, whs: List<KbtShiftPreloadOfficesEntity?>?) {
        // The status and the offices are written in one transaction. A null shiftDate is stored as
        // empty text, and null list entries are dropped.
        appDatabase.withTransaction {
            courierOrderDao.addKbtShiftPreload(KbtShiftPreloadEntity(status, shiftDate.orEmpty()))
            courierOrderDao.addKbtShiftPreloadOffices(whs.orEmpty().filterNotNull())
        }
    }

    override suspend fun clearKbtShiftPreload() {
        // The two deletes run without a transaction.
        courierOrderDao.deleteKbtShiftPreload()
        courierOrderDao.deleteKbtShiftPreloadOffices()
    }

    /**
     * A missing row gives an entity with empty status and empty date, so this never returns null.
     */
    override suspend fun readKbtShiftsState(): KbtShiftPreloadEntity =
        courierOrderDao.readKbtShiftPreload() ?: KbtShiftPreloadEntity("", "")

    override suspend fun readKbtShiftsOffice(): List<KbtShiftPreloadOfficesEntity> = courierOrderDao.readKbtShiftPreloadOffices()

    override suspend fun updateKbtShiftPreloadState(status: String) = courierOrderDao.updateKbtShiftPreloadState(status)

    override suspend fun updateKbtShiftPreloadOfficeReturned(isEverythingReturned: Boolean, officeID: Int) =
        courierOrderDao.updateKbtShiftPreloadOfficeReturned(isEverythingReturned, officeID)

    /**
     * Each call adds one log row for the given office.
     */
    override suspend fun saveWiFiLockData(officeID: Int, data: String) = courierOrderDao.addWiFiLog(WiFILogEntity(officeID, data))

    override suspend fun getWiFiLogData(): List<WiFILogEntity> = courierOrderDao.getWiFiLogs()

    override suspend fun deleteWiFiLog(log: WiFILogEntity) = courierOrderDao.deleteWiFiLog(log)
}
