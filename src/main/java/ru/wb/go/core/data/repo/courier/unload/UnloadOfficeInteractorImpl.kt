/*
 * Handles scanning boxes out of the vehicle at an office and gives the unloading flow access to
 * the local and remote repositories. Scanner actions from the scanner repository go into
 * observeScanProcess. For each scan it looks the box up locally and, if found, hands it to
 * scanBox, which stamps it with synchronized time, persists it and sets the scanner's hold state.
 * Codes that match no box are sorted into forbidden or unknown results using the parsed QR data.
 * Most other methods pass straight through to the local or remote repository.
 */
package ru.wb.go.core.data.repo.courier.unload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeProgressData
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxOfficeStats
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.entity.ParsedScanBoxQrEntity
import ru.wb.go.core.domain.network.remote.model.ReturnBoxResponse
import ru.wb.go.core.domain.network.remote.model.ReturnBoxesRequest
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.camera.MediaStoreFile
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.wifi.DoorLockState

class UnloadOfficeInteractorImpl(
    private val remoteRepo: AppRemoteRepository,
    private val scannerRepo: ScannerRepository,
    private val timeManager: TimeManager,
    private val localRepo: CourierLocalRepository
) : UnloadOfficeInteractor {

    /**
     * Returned unchanged by scanLoaderProgress; callers only see it as a read-only Flow.
     */
    private var scanLoaderProgressSubject = MutableSharedFlow<UnloadOfficeProgressData>()

    /**
     * flatMapMerge applies the transform as upstream actions arrive, so each scanResult call
     * finishes before the next action is handled, and each action yields exactly one result.
     */
    override fun observeScanProcess(officeID: Int): Flow<UnloadOfficeScanBoxData> =
        scannerRepo.observeScannerAction().flatMapMerge {
            flowOf(
                when (it) {
                    is ScannerAction.ScanResult -> scanResult(it, officeID)
                    // Splash lock and unlock actions are mapped straight to the matching results,
                    // with no repository lookup.
                    ScannerAction.HoldSplashLock -> UnloadOfficeScanBoxData.HoldSplashLock
                    ScannerAction.HoldSplashUnlock -> UnloadOfficeScanBoxData.HoldSplashUnlock
                }
            )
        }

    private suspend fun scanResult(scan: ScannerAction.ScanResult, officeID: Int): UnloadOfficeScanBoxData {
        val parseResult = scannerRepo.parseScanBoxQr(scan.value)
        // A box registered for this office, found by the parsed box ID, takes precedence; only
        // when there is none is the raw scanned value tried as a sticker.
        val findBox = localRepo.findBoxesForOffice(officeID, parseResult.boxID) ?: localRepo.findBoxesBySticker(scan.value, true)
        // Example: a return box whose dstOfficeID is 7, scanned at office 5, gives fakeBeep =
        // true; the same box scanned at office 7 gives false.
        return unloadOfficeScanBoxData(
            findBox = findBox,
            parseResult = parseResult,
            // a return box that belongs to another office
            fakeBeep = findBox?.let { it.isReturn && it.dstOfficeID != officeID } ?: false,
            officeID = officeID
        )
    }

    /**
     * A found box always becomes a ScanBox result. Otherwise an invalid parse gives ForbiddenBox,
     * a parse that is not OK gives UnknownQr, and a valid box ID known locally for another office
     * is taken back and reported as forbidden.
     */
    private suspend fun unloadOfficeScanBoxData(
        findBox: LocalBoxEntity?,
        parseResult: ParsedScanBoxQrEntity,
        fakeBeep: Boolean,
        officeID: Int
    ): UnloadOfficeScanBoxData {
        return findBox?.let {
            // taskZero is false here, so a return box always takes either the fake-delivery branch
            // or the real-scan branch in scanBox.
            val scanBox = scanBox(findedBox = it, taskZero = false, fakeBeep = fakeBeep, officeID = officeID)
            UnloadOfficeScanBoxData.ScanBox(
                boxID = scanBox.boxID,
                isReturn = scanBox.isReturn,
                unDeletable = false,
                sticker = findBox.sticker
            )
        } ?: if (!parseResult.isValid) {
            UnloadOfficeScanBoxData.ForbiddenBox(parseResult.scannedCode)
        } else if (!parseResult.isOk) {
            UnloadOfficeScanBoxData.UnknownQr(parseResult.scannedCode)
        } else {
            // The box exists locally but did not match this office by ID or by sticker.
            val takenBox = localRepo.getBoxByID(parseResult.boxID)
            if (takenBox != null) {
                localRepo.takeBackBox(takenBox)
                // This is the only error hold state set in this method; the found-box path sets
                // its state inside scanBox.
                scannerRepo.scannerState(ScannerState.HoldScanError)
                UnloadOfficeScanBoxData.ForbiddenBox(parseResult.boxID)
            } else {
                UnloadOfficeScanBoxData.UnknownQr(parseResult.scannedCode)
            }
        }
    }

    /**
     * Marks a scanned box and returns the updated copy. A regular box gets deliveredAt set to now
     * and is saved through scanBoxInOffice. A return box gets HoldScanReturnComplete and then one
     * of three outcomes: it is left unchanged when taskZero is set, it gets a fake office and
     * delivery time when fakeBeep is set, or it gets loadingAt set and is saved.
     */
    override suspend fun scanBox(
        findedBox: LocalBoxEntity,
        taskZero: Boolean,
        fakeBeep: Boolean,
        officeID: Int?
    ): LocalBoxEntity {
        val loadingAt = timeManager.getSynchronizedRealTime()
        var holdState: ScannerState = ScannerState.HoldScanComplete
        val boxToLoad = if (findedBox.isReturn) {
            holdState = ScannerState.HoldScanReturnComplete
            if (taskZero) {
                // Nothing is persisted on this path; the caller only receives a copy.
                findedBox.copy()
            } else {
                if (fakeBeep) {
                    // The original loadingAt is kept. The failed return is stored with
                    // setFailedReturnBox only when an office ID is supplied; with a null officeID
                    // the fake fields are set only on the returned copy.
                    findedBox.copy(fakeOfficeID = officeID, fakeDeliveredAt = loadingAt, sendAt = null).also {
                        if (officeID != null) {
                            localRepo.setFailedReturnBox(officeID, loadingAt, findedBox.boxID)
                        }
                    }
                } else {
                    findedBox.copy(loadingAt = loadingAt, sendAt = null).also { localRepo.scanBoxInOffice(it) }
                }
            }
        } else {
            findedBox.copy(deliveredAt = loadingAt, sendAt = null).also {
                localRepo.scanBoxInOffice(it)
            }
        }
        // The hold state is set after any local write, so scanner feedback follows the saved
        // change.
        scannerRepo.scannerState(holdState)
        return boxToLoad
    }

    override suspend fun scannerRepoHoldStart() {
        scannerRepo.holdStart()
    }

    override fun clearMutableSharedFlow() {
        // Clears the scanner repository's state; scanLoaderProgressSubject is not touched.
        scannerRepo.clearScannerState()
    }

    override suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity {
        return localRepo.findOfficeById(officeId)
    }

    override fun scanLoaderProgress(): Flow<UnloadOfficeProgressData> = scanLoaderProgressSubject

    override fun scannerAction(scannerAction: ScannerState) {
        scannerRepo.scannerState(scannerAction)
    }

    override suspend fun sendAllNotSentBoxes() {
        val order = localRepo.getOrder()
        val orderType = order.orderType
        // The cast throws ClassCastException if the repository returns any BoxesEntity other than
        // Boxes.
        val unsentBoxes = localRepo.getUnsentBoxes(orderType) as BoxesEntity.Boxes
        val orderId = order.srcId
        // hasReturnBoxes is true if at least one unsent box is a return box.
        val fromCross = unsentBoxes.boxes.any { box -> box.isReturn }
        remoteRepo.setIntransitTask(
            taskID = order.taskID_2,
            orderType = orderType,
            boxes = unsentBoxes,
            srcOfficeID = orderId,
            hasReturnBoxes = fromCross
        )
    }

    /**
     * Acts only on RetBox orders; for any other order type nothing happens and Unit is returned.
     */
    override suspend fun setRetBoxesForSecondTimeVisit() {
        return localRepo.getOrder()
            .takeIf { it.orderType == OrderTypes.RetBox }
            ?.let { order -> localRepo.setRetBoxesForSecondTimeVisit(order.srcId) }
            ?: Unit
    }

    override suspend fun getDoorLockAccess(officeId: Int): DoorLockState {
        return remoteRepo.getDoorLockAccess(officeId, true)
    }

    override suspend fun getOrder(): OrderEntity {
        return localRepo.getOrder()
    }

    override suspend fun getAllReturnBox(): List<LocalBoxEntity> {
        return localRepo.getAllReturnBox()
    }

    override suspend fun updateUnknownReturnBox(
        boxId: String,
        sticker: String,
        loadingAt: String,
        address: String
    ) {
        localRepo.updateUnknownReturnBox(
            boxId = boxId,
            sticker = sticker,
            loadingAt = loadingAt,
            address = address
        )
    }

    override suspend fun getBoxesForOffice(dstOfficeID: Int): List<LocalBoxEntity> {
        return localRepo.getBoxesForOffice(dstOfficeID)
    }

    override suspend fun getBoxOfficeStats(dstOfficeID: Int): BoxOfficeStats {
        return localRepo.getBoxOfficeStats(dstOfficeID)
    }

    /**
     * Saves the box as loaded with isNotif set to true.
     */
    override suspend fun loadFreeRetBoxOnboard(box: BoxEntity.Box) {
        localRepo.saveLoadedBox(
            box = box,
            isNotif = true,
        )
    }

    override suspend fun getReturnBoxes(
        whID: Int,
        selectedOfficeID: Int,
        address: String,
        orderType: String
    ): List<LocalBoxEntity> {
        // Fetches return boxes for the warehouse and office pair and maps each response to a local
        // entity that carries the caller's address.
        return remoteRepo.getReturnBoxes(
            orderType = orderType,
            returnBoxesRequest = ReturnBoxesRequest(
                srcOfficeID = whID,
                dstOfficeID = selectedOfficeID
            )
        ).map { box: ReturnBoxResponse ->
            LocalBoxEntity(
                box.id,
                "******${box.id.takeLast(4)}",
                address,
                box.dstOfficeID,
                box.srcOfficeID,
                box.loadingAt ?: "",
                box.deliveredAt ?: "",
                null,
                null,
                null,
                box.type,
                box.sticker,
                0L,
                true
            )
        }
    }

    override suspend fun startReturnTask(src: Int, dst: Int, car: CarInfo, bf: LocalBoxEntity): TaskResponse {
        // Passes all arguments through unchanged and returns the remote task response as is.
        return remoteRepo.startReturnTask(src, dst, car, bf)
    }

    override suspend fun saveRemoteOrder(complex: ComplexOrderEntity) {
        localRepo.saveRemoteOrder(complex)
    }

    override suspend fun deleteBoxByIds(boxIds: List<String>) {
        // Deletes every listed ID in a single call to the local repository.
        localRepo.deleteBoxByIds(boxIds)
    }

    override suspend fun getBoxByID(boxID: String): LocalBoxEntity? {
        return localRepo.getBoxByID(boxID)
    }

    override suspend fun sendAuditPhotos(officeId: Int, files: List<MediaStoreFile>, auditType: AuditType) {
        // Sends the photo files to the remote repository, tagged with the office ID and audit
        // type.
        remoteRepo.sendAuditPhotos(officeId, files, auditType)
    }
}
