/*
 * Declares the local store behind a courier's work: the current task with its offices, boxes,
 * plombs, KBT goods and clients, plus free warehouse orders, loaded warehouses, the preloaded KBT
 * shift and a Wi-Fi lock log. Every member suspends except observeOrderData and isMzEnabled, so
 * most calls must run inside a coroutine. Server data arrives in the shapes the response
 * converters build, such as a ComplexOrderEntity for saveRemoteOrder or the fields of a
 * TaskReadyEntity for saveOrderAfterLoadStatus.
 */
package ru.wb.go.core.domain.repository

import kotlinx.coroutines.flow.Flow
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
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse

/**
 * Локальные данные курьера: текущее задание с офисами, коробками, клиентами и пломбами,
 * свободные задания складов и предварительная смена КБТ.
 */
interface CourierLocalRepository {

    // Текущее задание
    suspend fun getOrder(): OrderEntity
    /**
     * Returned as a Flow rather than suspending, so callers collect it in a coroutine and receive
     * each emitted value instead of reading once.
     */
    fun observeOrderData(): Flow<CourierOrderLocalDataEntity>
    /**
     * Accepts any ComplexOrderEntity subtype, such as those built by toComplexBoxOrderEntity,
     * toComplexRetBoxOrderEntity, toComplexMsOrderEntity or toComplexGoodsOrderEntity.
     */
    suspend fun saveRemoteOrder(order: ComplexOrderEntity)
    suspend fun clearOrder()
    suspend fun setOrderStart(order: OrderEntity, scanTime: String)
    suspend fun setOrderDeliveryStart(order: OrderEntity, time: String)
    /**
     * localIDs and deliverOffices are nullable, so an implementation has to accept a reservation
     * that carries neither.
     */
    suspend fun setBoxOrderInReserve(
        taskOrder: LocalOrderEntity,
        ridMask: Long,
        localIDs: List<Long>?,
        deliverOffices: List<MyDstOfficeResponse>?,
    )
    /**
     * Takes MS boxes in raw server form plus the previous order id, unlike the box variant, which
     * takes a ridMask and local ids.
     */
    suspend fun setMsOrderInReserve(
        order: LocalOrderEntity,
        boxes: List<OrderMsBoxResponse>,
        oldOrderId: Long,
        deliverOffices: List<MyDstOfficeResponse>?,
    )
    suspend fun deleteSubtaskOrder()
    suspend fun setOrderReadyAt(readyAt: String)
    /**
     * Arguments mirror TaskReadyEntity: cost from price, refundEntity from the nullable
     * returnBoxes and refundClients unchanged.
     */
    suspend fun saveOrderAfterLoadStatus(
        deliveryType: OrderTypes,
        cost: Int,
        refundEntity: BoxesEntity.GoodsRefundBoxesEntity?,
        refundClients: Set<ClientEntity>,
    )
    suspend fun isOfflineBoxState(): Boolean

    // Свободные задания складов
    suspend fun saveFreeOrders(courierOrderLocalDataEntities: List<CourierOrderLocalDataEntity>)
    /**
     * orderId is the id convertCourierOrderEntity copies into every office and polygon row of a
     * free order.
     */
    suspend fun orderAndOffices(orderId: Long): CourierOrderLocalDataEntity

    // Склады
    suspend fun saveWarehouses(deleteOld: Boolean, warehouses: List<CourierWarehouseLocalEntity>)
    suspend fun loadWarehousesFromId(id: Int): List<CourierWarehouseLocalEntity>
    suspend fun readLoadedWarehouses(): List<CourierLoadedWarehouseLocalEntity>
    suspend fun getLoadedWarehouse(taskID: Long): CourierLoadedWarehouseLocalEntity?
    suspend fun deleteLoadedWarehouse(taskID: Long?)
    suspend fun setLoadedWarehouseReturnFinished(whID: Int)
    suspend fun checkAllReturnWarehousesFinished(): Boolean

    // Офисы
    suspend fun getOffices(): List<LocalOfficeEntity>
    suspend fun findOfficeById(officeId: Int): LocalOfficeEntity
    suspend fun saveOffices(offices: List<LocalOfficeEntity>)

    // Коробки
    suspend fun getBoxesEntityFromLocal(onlyKbtLoaded: Boolean): BoxesEntity
    suspend fun getUnsentBoxes(orderType: OrderTypes, taskFinished: Boolean = false): BoxesEntity
    suspend fun setAllBoxesSent(orderType: OrderTypes)
    suspend fun getAllBoxesInTask(): List<LocalBoxEntity>
    suspend fun getAllReturnBox(): List<LocalBoxEntity>
    suspend fun getReturnBoxesForOffice(officeID: Int): List<LocalBoxEntity>
    suspend fun hasReturnBoxes(): Boolean
    suspend fun getBoxesForOffice(dstOfficeID: Int): List<LocalBoxEntity>
    suspend fun getRemainBoxes(officeId: Int): List<LocalBoxEntity>
    /**
     * Nullable results in this group mean callers must handle no match for an id, an office and id
     * pair, or a sticker with its return flag.
     */
    suspend fun getBoxByID(boxID: String): LocalBoxEntity?
    suspend fun findBoxesForOffice(officeID: Int, boxID: String): LocalBoxEntity?
    suspend fun findBoxesBySticker(sticker: String, isReturn: Boolean): LocalBoxEntity?
    suspend fun getBoxOfficeStats(dstOfficeID: Int): BoxOfficeStats
    suspend fun deleteBoxByIds(boxIds: List<String>)
    suspend fun saveLoadedBox(box: BoxEntity, isNotif: Boolean)
    suspend fun scanBoxInOffice(box: LocalBoxEntity)
    suspend fun scanBoxesInOffice(boxes: List<LocalBoxEntity>)
    suspend fun takeBackBox(box: LocalBoxEntity)
    suspend fun setFailedReturnBox(officeID: Int, failedAt: String, boxID: String)
    suspend fun setRetBoxesForSecondTimeVisit(srcOfficeID: Int)
    /**
     * wasNotScanned defaults to false; the string fields match LocalBoxEntity's sticker, loadingAt
     * and address.
     */
    suspend fun updateUnknownReturnBox(
        boxId: String,
        sticker: String,
        loadingAt: String,
        address: String,
        wasNotScanned: Boolean = false,
    )
    suspend fun updateDeliveryTimeForRetBoxes(localTime: String)
    suspend fun unloadReturnBox(boxID: String, time: String)

    // Коробки МС
    suspend fun readMsLoadedBoxes(onlyLoaded: Boolean): List<MsBoxEntity>
    suspend fun unionMsOrder(boxes: List<MsBoxEntity>)
    suspend fun unloadMsBox(boxID: String, time: String)
    suspend fun unloadAllMsBox(time: String)

    // Пломбы
    suspend fun addPlombs(listPlombs: List<PlombEntity>?)
    suspend fun readAllPlombs(): List<PlombEntity>
    suspend fun clearAllPlombs()

    // Товары КБТ
    suspend fun getGoodsBoxesFromLocal(): BoxesEntity.GoodsBoxesEntity
    suspend fun getLoadedBoxesAtSrc(srcID: Long): List<GoodsLoadedBoxEntity>
    suspend fun readAllGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity>
    suspend fun getBoxesByAddress(addressUID: String): List<GoodsLoadedBoxEntity>
    /**
     * Goods box ids are Long here, while LocalBoxEntity ids are strings.
     */
    suspend fun updateGoodsLoadedBox(boxId: Long)
    suspend fun updateGoodsLoadedBoxes(boxes: List<GoodsLoadedBoxEntity>)
    suspend fun updateGoodsFreeBoxes(boxes: List<GoodsFreeBoxEntity>)
    suspend fun deleteGoodsFreeBox(boxId: Long)
    suspend fun deleteGoodsLoadedBoxes(boxIds: List<Long>)
    suspend fun saveGoodsRefunds(refunds: Set<GoodsRefundEntity>)
    suspend fun updateGoodsLoadedBoxSellDeliveryStatus(boxId: Long, status: String, delDate: String, rejectType: String?)
    suspend fun updateGoodsLoadedBoxRejectReason(addressUID: String, rejectReason: String)
    suspend fun clearSelectionGoods()
    suspend fun readAllGoodsRefunds(): List<GoodsRefundEntity>
    suspend fun readGoodsRefundEntityByUserID(userId: String): List<GoodsRefundEntity>
    suspend fun readGoodsRefundsByRefundID(refundId: String): List<GoodsRefundEntity>
    suspend fun updateGoodsRefundStatusByRefundID(refundId: String, status: String, time: String)
    suspend fun updateSynchronizedGoodsRefund(isSynchronized: Boolean, refundId: String)
    /**
     * taskID is the same kind of Long id toComplexGoodsOrderEntity stamps on each goods box.
     */
    suspend fun getReturnGoodsByCurrentTask(taskID: Long): List<ReturnGoodsItem>

    // Клиенты КБТ
    suspend fun getClients(): List<ClientEntity>
    /**
     * addressUID is the converters' client key: the box user's addressID as text, or userID for
     * refund clients.
     */
    suspend fun getClientByAddress(addressUID: String): ClientEntity
    suspend fun readGoodsIntransitClients(): List<GoodsIntransitEntity>
    suspend fun readGoodsIntransitOfflineClients(): List<GoodsIntransitEntity>
    suspend fun saveClientCallStatus(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String)
    suspend fun setClientCallStatusRefund(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String)
    /**
     * rejectReason may be null here, unlike in the two call-status setters.
     */
    suspend fun setClientSellStatus(addressUID: String, status: String, time: String, rejectReason: String?)
    suspend fun saveClientEntityStatus(userId: String, clientStatusString: String)
    suspend fun updateClientsOfflineModeByAddress(addressUID: String)
    suspend fun updateClientsToOffline()
    suspend fun deleteReservedClients()
    suspend fun saveClientCode(clientCodes: List<ClientCode>)
    /**
     * Nullable result, so callers handle users without a code; codes are stored in bulk through
     * saveClientCode.
     */
    suspend fun getClientCodeByUserID(userId: String): ClientCode?
    fun isMzEnabled(code: String): Boolean

    // Смена КБТ
    suspend fun saveKbtShiftPreload(status: String, shiftDate: String?, whs: List<KbtShiftPreloadOfficesEntity?>?)
    suspend fun clearKbtShiftPreload()
    suspend fun readKbtShiftsState(): KbtShiftPreloadEntity
    /**
     * Rows have the KbtShiftPreloadOfficesEntity shape that toComplexKbtShiftsOrderEntity builds
     * per shift warehouse.
     */
    suspend fun readKbtShiftsOffice(): List<KbtShiftPreloadOfficesEntity>
    suspend fun updateKbtShiftPreloadState(status: String)
    /**
     * The flag matches the isEverythingReturned field that toComplexKbtShiftsOrderEntity first
     * reads from SharedWorker.
     */
    suspend fun updateKbtShiftPreloadOfficeReturned(isEverythingReturned: Boolean, officeID: Int)

    // Журнал замков Wi-Fi
    suspend fun saveWiFiLockData(officeID: Int, data: String)
    suspend fun getWiFiLogData(): List<WiFILogEntity>
    suspend fun deleteWiFiLog(log: WiFILogEntity)
}
