/*
 * Runs the loading stage of a courier task. Scanner actions become CourierLoadingProcessData. A
 * scanned code is matched to a box in localRepo or, for plain boxes, built from the route's
 * offices, and the box is saved with the synchronized time. The first loaded box can also start
 * the task on the server. Other methods confirm loading on the server and record the outcome
 * locally, push unsent boxes, pull super-loading box lists into storage, and delete or update
 * goods boxes. All task state lives in localRepo, so each method reads the order and boxes afresh.
 */
package ru.wb.go.core.data.repo.courier.loading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.courierloading.model.CourierCompleteData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingProcessData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientCodeEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity.Companion.mapToLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.getOrderTypeFromEnum
import ru.wb.go.core.domain.db.courier.toClientCode
import ru.wb.go.core.domain.db.courierlocal.HIDDEN_SIGNS
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.toLocalOffices
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

class CourierLoadingInteractorImpl(
    private val remoteRepo: AppRemoteRepository,
    private val localRepo: CourierLocalRepository,
    private val scannerRepo: ScannerRepository,
    private val timeManager: TimeManager,
) : CourierLoadingInteractor {

    override suspend fun getOrder(): OrderEntity = localRepo.getOrder()

    override suspend fun getOffices(): List<LocalOfficeEntity> = localRepo.getOffices()

    override suspend fun getBoxes(): List<LocalBoxEntity> = localRepo.getAllBoxesInTask()

    override suspend fun getMsBoxes(): List<MsBoxEntity> = localRepo.readMsLoadedBoxes(false)

    override suspend fun readScannedBoxes(): BoxesEntity = localRepo.getBoxesEntityFromLocal(false)

    override suspend fun getGoodsBoxesFromLocal(): BoxesEntity.GoodsBoxesEntity = localRepo.getGoodsBoxesFromLocal()

    override fun observeScannerAction(): Flow<ScannerAction> = scannerRepo.observeScannerAction()

    /**
     * Every result carries the loaded count read at that moment, so after a successful scan the
     * count already includes the new box.
     */
    override fun observeScanProcess(startTaskOnFirstBox: Boolean): Flow<CourierLoadingProcessData> =
        scannerRepo.observeScannerAction().map { action ->
            when (action) {
                is ScannerAction.ScanResult -> scan(action.value, startTaskOnFirstBox)
                ScannerAction.HoldSplashLock -> CourierLoadingProcessData(CourierLoadingScanBoxData.CameraOff, loadedCount())
                ScannerAction.HoldSplashUnlock -> {
                    // Unlocking the hold also puts the scanner back into StartScan before
                    // ScannerReady is reported.
                    scannerRepo.scannerState(ScannerState.StartScan)
                    CourierLoadingProcessData(CourierLoadingScanBoxData.ScannerReady, loadedCount())
                }
            }
        }

    /**
     * Reads the boxes from storage on each call; nothing is cached.
     */
    private suspend fun loadedCount() = readScannedBoxes().getLoadedBoxSize()

    /**
     * Коробка МС и товар КБТ ищутся по стикеру среди коробок задания. Коробка BOX задаётся кодом
     * "<номер>:<офис>" и берётся, если её офис есть в маршруте.
     */
    private suspend fun scan(code: String, startTaskOnFirstBox: Boolean): CourierLoadingProcessData {
        val order = localRepo.getOrder()
        val boxes = readScannedBoxes()
        // isFirst is taken before the box is saved. With 0 loaded boxes this scan counts as the
        // first, which selects FirstBoxAdded and may start the task.
        val isFirst = boxes.getLoadedBoxSize() == 0
        // The same timestamp is used for the box's loading time and for the task start, so the two
        // match.
        val time = timeManager.getSynchronizedRealTime()
        val data = try {
            // An EmptyBox from the sticker searches becomes null, so "not found" looks the same
            // for every box kind.
            val loaded: BoxEntity? = when (boxes) {
                is BoxesEntity.MsBoxes -> boxes.findFreeBoxBySticker(code).takeIf { it != BoxEntity.EmptyBox }
                is BoxesEntity.GoodsBoxesEntity -> boxes.findFreeAndLoadedBoxBySticker(code).takeIf { it != BoxEntity.EmptyBox }
                else -> findOrCreateBox(boxes, code)
            }
            when {
                // For plain boxes, a well-formed box code that still gave null means its office is
                // not on the route, so the result is ForbiddenTakeBox. Any other miss, including
                // every miss for MS and goods boxes, is NotRecognizedQr.
                loaded == null -> if (boxes is BoxesEntity.Boxes && scannerRepo.parseScanBoxQr(code).isOk) {
                    CourierLoadingScanBoxData.ForbiddenTakeBox(code)
                } else {
                    CourierLoadingScanBoxData.NotRecognizedQr(code)
                }
                // A GoodsFree entry always goes on to loading, whatever isLoaded returns. Any
                // other already loaded box is rejected.
                loaded.isLoaded() && loaded !is BoxEntity.GoodsFree -> CourierLoadingScanBoxData.AlreadyTakenBox(code)
                else -> {
                    // The box is saved before startTask, so the list that startTask reads back
                    // includes it.
                    loadBox(loaded, order, time)
                    if (isFirst && startTaskOnFirstBox) startTask(order, time)
                    // Only a successful load sets HoldScanComplete. Rejections and errors leave
                    // the scanner state unchanged.
                    scannerRepo.scannerState(ScannerState.HoldScanComplete)
                    if (isFirst) CourierLoadingScanBoxData.FirstBoxAdded(loaded.boxID, loaded.address)
                    else CourierLoadingScanBoxData.SecondaryBoxAdded(loaded.boxID, loaded.address)
                }
            }
        } catch (e: Exception) {
            // Any exception from lookup, saving or the task start becomes an Error for this code
            // instead of ending the flow. A box saved before the failure stays saved.
            CourierLoadingScanBoxData.Error(e, code)
        }
        // The count is read outside the try, so a failure while reading it reaches the collector.
        return CourierLoadingProcessData(data, loadedCount())
    }

    /** Коробка BOX из задания или новая, если её офис есть в маршруте; null — коробка чужая. */
    private suspend fun findOrCreateBox(boxes: BoxesEntity, code: String): BoxEntity? {
        // A code that does not parse as a box QR gives null at once. A parsed ID already among the
        // task's boxes returns that stored box.
        val parsed = scannerRepo.parseScanBoxQr(code)
        if (!parsed.isOk) return null
        val found = boxes.findBoxById(parsed.boxID)
        if (found != BoxEntity.EmptyBox) return found
        // The parsed office is compared as text with each route office's numeric ID, so office 507
        // matches "507".
        val office = localRepo.getOffices().firstOrNull { it.officeId.toString() == parsed.officeId } ?: return null
        // Only the last four characters of the box ID follow HIDDEN_SIGNS, and a shorter ID is
        // kept whole. loadingAt starts empty, and loadBox passes the box through
        // getUpdatedLoadingTime with the scan time.
        return BoxEntity.Box(
            LocalBoxEntity(
                boxID = parsed.boxID,
                hiddenBoxID = HIDDEN_SIGNS + parsed.boxID.takeLast(4),
                address = office.address,
                dstOfficeID = office.officeId,
                srcOfficeID = localRepo.getOrder().srcId,
                loadingAt = "",
                deliveredAt = "",
                fakeOfficeID = null,
                fakeDeliveredAt = null,
                fakeAddress = null,
                sticker = code,
                sendAt = null,
                isReturn = false,
            )
        )
    }

    private suspend fun loadBox(box: BoxEntity, order: OrderEntity, time: String) {
        // For a plain Box, the second argument to saveLoadedBox is true only when getBoxByID finds
        // no stored box with that ID. Kinds other than GoodsFree and Box pass false.
        when (box) {
            is BoxEntity.GoodsFree -> {
                // The free goods entry becomes a loaded one, stamped with the scan time and with
                // the subtask ID if there is one, otherwise the task ID.
                val loaded = box.freeBox.mapToLoadedBoxEntity().copy(loadingAt = time, taskID = order.subTaskID ?: order.taskID)
                localRepo.saveLoadedBox(BoxEntity.GoodsLoaded(loaded), true)
                // The free entry is deleted only after the loaded copy is saved, so a failing save
                // leaves the goods in the free list.
                localRepo.deleteGoodsFreeBox(box.freeBox.boxId)
            }
            is BoxEntity.Box -> localRepo.saveLoadedBox(box.getUpdatedLoadingTime(time), localRepo.getBoxByID(box.boxID) == null)
            else -> localRepo.saveLoadedBox(box.getUpdatedLoadingTime(time), false)
        }
    }

    private suspend fun startTask(order: OrderEntity, time: String) {
        // Boxes are read after the first one was saved. The server call comes before the local
        // start mark, so if sendStartTask throws, the order stays unstarted locally while the box
        // stays loaded.
        remoteRepo.sendStartTask(order.taskID_2, order.orderType, readScannedBoxes(), order.subTaskID)
        localRepo.setOrderStart(order, time)
    }

    override suspend fun scanRepoHoldStart() = scannerRepo.holdStart()

    override fun scannerAction(scannerAction: ScannerState) = scannerRepo.scannerState(scannerAction)

    override suspend fun confirmLoadingBoxes(
        isForce: Boolean,
        isYandex: String?,
        imageSticker: String?,
        readyAt: String?,
    ): CourierCompleteData {
        val order = localRepo.getOrder()
        // A null isYandex or imageSticker becomes an empty string, and the two are passed on as
        // whEmployee and qr.
        return confirmReady(order, isForce, isYandex.orEmpty(), imageSticker.orEmpty(), readyAt)
    }

    override suspend fun confirmLoadingBoxesEvery3Minutes(): List<String> {
        val order = localRepo.getOrder()
        val unsent = localRepo.getUnsentBoxes(order.orderType)
        // With no unsent boxes there is no server call and the result is empty.
        if (!unsent.hasUnsentBoxes()) return emptyList()
        remoteRepo.sendSyncTask(order.taskID_2, order.srcId, order.orderType, unsent, order.subTaskID, true)
        // Boxes are marked sent only after sendSyncTask returns. If it throws, they stay unsent
        // and go out with the next call.
        localRepo.setAllBoxesSent(order.orderType)
        // Returns the IDs of the boxes that were just sent.
        return unsent.getBoxesIds()
    }

    override suspend fun confirmReadySuperLoad(type: String, readyAt: String, whEmployee: String): CourierCompleteData.OrderBox {
        val order = localRepo.getOrder()
        // Super-loading is always forced and sends no QR. It uses the order type parsed from type
        // rather than the stored one.
        return confirmReady(order, true, whEmployee, "", readyAt, getOrderTypeFromEnum(type))
    }

    private suspend fun confirmReady(
        order: OrderEntity,
        isForce: Boolean,
        whEmployee: String,
        qr: String,
        readyAt: String?,
        orderType: OrderTypes = order.orderType,
    ): CourierCompleteData.OrderBox {
        val boxes = readScannedBoxes()
        // Sends the scanned boxes and all stored plombs. If setReadyTask throws, none of the local
        // updates below take place.
        val ready = remoteRepo.setReadyTask(orderType, boxes, isForce, localRepo.readAllPlombs(), whEmployee, qr)
        localRepo.setAllBoxesSent(orderType)
        localRepo.saveOrderAfterLoadStatus(orderType, ready.price, ready.returnBoxes, ready.refundClients)
        // readyAt is stored only when it is given.
        readyAt?.let { localRepo.setOrderReadyAt(it) }
        // The box count comes from the list read before the server call.
        return CourierCompleteData.OrderBox(ready.price, boxes.getLoadedBoxSize(), order.taskID)
    }

    override suspend fun getFreshMsBoxes(taskID: String, kTaskID: String, routeKey: Long, orderType: String): List<OrderMsBoxResponse> =
        remoteRepo.getFreshMsBoxes(taskID, kTaskID, routeKey, orderType)

    /** Коробки суперпогрузки: склад грузит их сам, курьер получает готовый список. */
    override suspend fun getSuperBoxInfo(taskID: String, srcId: Int): List<LocalBoxEntity> {
        val info = remoteRepo.getSuperBoxInfo(taskID)
        val time = timeManager.getSynchronizedRealTime()
        // Each box takes its address from the destination office with the same ID, or an empty
        // address if none matches. It gets the current synchronized time when the server's
        // loadingAt is empty, and a null deliveredAt becomes empty.
        val boxes = info.boxes.map { box ->
            LocalBoxEntity(
                boxID = box.id,
                hiddenBoxID = HIDDEN_SIGNS + box.id.takeLast(4),
                address = info.dstOffices.firstOrNull { it.id == box.dstOfficeID }?.fullAddress.orEmpty(),
                dstOfficeID = box.dstOfficeID,
                srcOfficeID = srcId,
                loadingAt = box.loadingAt.ifEmpty { time },
                deliveredAt = box.deliveredAt.orEmpty(),
                fakeOfficeID = null,
                fakeDeliveredAt = null,
                fakeAddress = null,
                type = box.type,
                sticker = box.sticker,
                sendAt = null,
                isReturn = false,
            )
        }
        // Offices are saved with each box's destination and delivery time before the boxes
        // themselves are stored.
        localRepo.saveOffices(info.dstOffices.toLocalOffices(boxes.map { it.dstOfficeID to it.deliveredAt }))
        localRepo.scanBoxesInOffice(boxes)
        return boxes
    }

    override suspend fun getSuperMsBoxInfo(taskID: String, srcId: Int): List<MsBoxEntity> {
        val info = remoteRepo.getSuperMsBoxInfo(taskID)
        val time = timeManager.getSynchronizedRealTime()
        // Uses the same mapping for MS boxes, except that srcId becomes Long and deliveredAt stays
        // as the server sent it.
        val boxes = info.boxes.map {
            MsBoxEntity(
                boxID = it.id,
                type = it.type,
                sticker = it.sticker,
                dstOfficeID = it.dstOfficeID,
                srcOfficeID = srcId.toLong(),
                loadingAt = it.loadingAt.ifEmpty { time },
                deliveredAt = it.deliveredAt,
                goodsQty = it.quantity,
                boxPrice = it.netWorth,
            )
        }
        // Office IDs are narrowed to Int, and a missing delivery time becomes empty only in the
        // office list.
        localRepo.saveOffices(info.dstOffices.toLocalOffices(boxes.map { it.dstOfficeID.toInt() to it.deliveredAt.orEmpty() }))
        localRepo.unionMsOrder(boxes)
        return boxes
    }

    override suspend fun deleteFreeBox(boxId: Long) = localRepo.deleteGoodsFreeBox(boxId)

    override suspend fun deleteLoadedBox(boxIds: List<Long>) = localRepo.deleteGoodsLoadedBoxes(boxIds)

    /**
     * Calls only the server; local goods rows are left untouched, whereas deleteLoadedBox removes
     * them locally only.
     */
    override suspend fun deleteLoadedBoxes(sessionId: Long, address: Int, boxes: BoxesEntity.GoodsBoxesEntity, subTaskId: Long?) =
        remoteRepo.deleteLoadedBoxes(sessionId, address, boxes, subTaskId)

    /** Выгружает обратно товары текущей подсборки. */
    override suspend fun deleteSubTaskLoading() {
        val order = localRepo.getOrder()
        // The goods removed are those loaded under the subtask ID, or under the task ID when there
        // is no subtask.
        val taskID = order.subTaskID ?: order.taskID
        val loaded = localRepo.readAllGoodsLoadedBoxes().filter { it.taskID == taskID }
        // If no goods match, no server call is made.
        if (loaded.isEmpty()) return
        // The server receives the main task ID, the subtask's source office or else the order's,
        // and only the loaded goods. Local rows are deleted only after this call returns.
        remoteRepo.deleteLoadedBoxes(order.taskID, order.subTaskSrcID ?: order.srcId, BoxesEntity.GoodsBoxesEntity(loaded, emptyList()), order.subTaskID)
        localRepo.deleteGoodsLoadedBoxes(loaded.map { it.boxId })
    }

    override suspend fun updateGoodsFreeBoxes(boxes: List<GoodsFreeBoxEntity>?) {
        // A null list is ignored; any list, even an empty one, is passed on.
        boxes?.let { localRepo.updateGoodsFreeBoxes(it) }
    }

    override suspend fun updateGoodsLoadedBoxes(boxes: List<GoodsLoadedBoxEntity>?) {
        boxes?.let { localRepo.updateGoodsLoadedBoxes(it) }
    }

    override suspend fun updateClientCodes(codes: Set<ClientCodeEntity>?) {
        // Each code is converted with toClientCode before it is saved.
        codes?.let { localRepo.saveClientCode(it.map { code -> code.toClientCode() }) }
    }

    override suspend fun updateRefunds(refunds: Set<GoodsRefundEntity>?) {
        refunds?.let { localRepo.saveGoodsRefunds(it) }
    }
}
