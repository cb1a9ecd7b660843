/*
 * Declares the loading stage at the warehouse: reading the locally stored order, offices and
 * boxes, and flows of scan results and scanner actions. It also covers confirming loading at the
 * end or for unsent boxes, fetching fresh and super box lists, and deleting or replacing local
 * goods boxes, client codes and refunds.
 */
package ru.wb.go.core.domain.courierloading.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierloading.model.CourierCompleteData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingProcessData
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientCodeEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

/** Погрузка коробок на складе */
interface CourierLoadingInteractor {
    suspend fun getOrder(): OrderEntity
    suspend fun getOffices(): List<LocalOfficeEntity>
    suspend fun getBoxes(): List<LocalBoxEntity>
    suspend fun getMsBoxes(): List<MsBoxEntity>
    suspend fun readScannedBoxes(): BoxesEntity
    /**
     * Returns only the goods part, BoxesEntity.GoodsBoxesEntity, while readScannedBoxes returns
     * the whole BoxesEntity.
     */
    suspend fun getGoodsBoxesFromLocal(): BoxesEntity.GoodsBoxesEntity

    fun observeScannerAction(): Flow<ScannerAction>

    /** [startTaskOnFirstBox] — первая погруженная коробка начинает задание на сервере. */
    fun observeScanProcess(startTaskOnFirstBox: Boolean): Flow<CourierLoadingProcessData>
    suspend fun scanRepoHoldStart()
    fun scannerAction(scannerAction: ScannerState)

    /** [isYandex] — сотрудник склада, [imageSticker] — QR-код подтверждения. */
    suspend fun confirmLoadingBoxes(
        isForce: Boolean,
        isYandex: String?,
        imageSticker: String?,
        readyAt: String?,
    ): CourierCompleteData

    /** Отправляет неотправленные коробки; возвращает их номера. */
    suspend fun confirmLoadingBoxesEvery3Minutes(): List<String>
    /**
     * whEmployee defaults to an empty string, so callers may omit it. The return type guarantees
     * an OrderBox, never CheckWarehouse.
     */
    suspend fun confirmReadySuperLoad(type: String, readyAt: String, whEmployee: String = ""): CourierCompleteData.OrderBox

    /**
     * Returns OrderMsBoxResponse models, while the two super box calls below return local
     * entities.
     */
    suspend fun getFreshMsBoxes(taskID: String, kTaskID: String, routeKey: Long, orderType: String): List<OrderMsBoxResponse>
    suspend fun getSuperBoxInfo(taskID: String, srcId: Int): List<LocalBoxEntity>
    suspend fun getSuperMsBoxInfo(taskID: String, srcId: Int): List<MsBoxEntity>

    suspend fun deleteFreeBox(boxId: Long)
    suspend fun deleteLoadedBox(boxIds: List<Long>)
    suspend fun deleteLoadedBoxes(sessionId: Long, address: Int, boxes: BoxesEntity.GoodsBoxesEntity, subTaskId: Long?)
    suspend fun deleteSubTaskLoading()

    /**
     * Each update method accepts null as well as a collection.
     */
    suspend fun updateGoodsFreeBoxes(boxes: List<GoodsFreeBoxEntity>?)
    suspend fun updateGoodsLoadedBoxes(boxes: List<GoodsLoadedBoxEntity>?)
    suspend fun updateClientCodes(codes: Set<ClientCodeEntity>?)
    suspend fun updateRefunds(refunds: Set<GoodsRefundEntity>?)
}
