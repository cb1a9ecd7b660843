/*
 * Runs the courier's unloading at an office. Each scanner event becomes a progress record: a
 * scanned MS box is marked unloaded in local storage with synchronized time, and the scanner is
 * told whether the scan was known. observeScanProcess maps every scanner action to a one-item
 * flow, and flatMapMerge joins those flows into the output. Scan results go through scanResult,
 * which reads the stored box set, finds a free box by sticker, unloads it and then builds the
 * counts. The other methods hand their calls on to the local, remote or scanner repositories.
 */
package ru.wb.go.core.data.repo.courier.unload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import ru.wb.go.core.domain.courierunloading.interactor.UnloadMsInteractor
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

class UnloadMsInteractorImpl(
    private val remoteRepo: AppRemoteRepository,
    private val scannerRepo: ScannerRepository,
    private val timeManager: TimeManager,
    private val localRepo: CourierLocalRepository,
) : UnloadMsInteractor {
    /**
     * Returned by scanLoaderProgress; a MutableSharedFlow with no replay only reaches collectors
     * that subscribed before an emission.
     */
    private var scanLoaderProgressSubject: MutableSharedFlow<CourierUnloadingProcessData> = MutableSharedFlow()

    /**
     * Each scanner action yields exactly one CourierUnloadingProcessData, so the output emits once
     * per action.
     */
    override fun observeScanProcess(officeId: Int, validateBySticker: Boolean): Flow<CourierUnloadingProcessData> =
        scannerRepo.observeScannerAction().flatMapMerge { action ->
            val data = when (action) {
                is ScannerAction.ScanResult -> scanResult(action.value)
                // Hold-splash actions carry zero for both counts, since no box data is read for
                // them.
                ScannerAction.HoldSplashUnlock -> CourierUnloadingProcessData(CourierUnloadingScanBoxData.HoldSplashUnlock, 0, 0)
                ScannerAction.HoldSplashLock -> CourierUnloadingProcessData(CourierUnloadingScanBoxData.HoldSplashLock, 0, 0)
            }
            flowOf(data)
        }

    private suspend fun scanResult(sticker: String): CourierUnloadingProcessData {
        // The cast assumes the stored box set is the MsBoxes variant; any other variant throws
        // ClassCastException.
        val entity = localRepo.getBoxesEntityFromLocal(true) as BoxesEntity.MsBoxes
        val boxEntity = entity.findFreeBoxBySticker(sticker)
        var countRemain = 0
        // A sticker with no free Ms box is reported as an unknown QR, the scanner is put in
        // HoldScanUnknown, and nothing is added to the count.
        val data = if (boxEntity !is BoxEntity.Ms) {
            scannerRepo.scannerState(ScannerState.HoldScanUnknown)
            countRemain = 0
            CourierUnloadingScanBoxData.UnknownQr(sticker)
        } else {
            val currentDate = timeManager.getSynchronizedRealTime()
            val result = CourierUnloadingScanBoxData.UnloadingCompleted(boxEntity.boxID)
            // Adds one only when the box was not yet delivered, so rescanning a delivered box is
            // not counted twice; with 3 of 5 boxes delivered, a fresh scan gives 1 + 3 = 4.
            if (boxEntity.box.deliveredAt.isNullOrEmpty()) countRemain = 1
            localRepo.unloadMsBox(boxEntity.box.boxID, currentDate)
            scannerRepo.scannerState(ScannerState.HoldScanComplete)
            result
        }
        // The just-unloaded box is not yet marked as delivered in the loaded entity, so it is added separately
        val count = countRemain + entity.boxes.count { !it.deliveredAt.isNullOrEmpty() }
        // The second count is the number of boxes that have a loading time, used as the total
        // against the unloaded count.
        return CourierUnloadingProcessData(data, count, entity.boxes.count { !it.loadingAt.isNullOrEmpty() })
    }

    override suspend fun scannerRepoHoldStart() {
        scannerRepo.holdStart()
    }

    override fun clearMutableSharedFlow() {
        scannerRepo.clearScannerState()
    }

    override suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity =
        localRepo.findOfficeById(officeId)

    /**
     * first() throws NoSuchElementException when no offices are stored.
     */
    override suspend fun getMsOffice(): LocalOfficeEntity =
        localRepo.getOffices().first()

    override fun scanLoaderProgress(): Flow<CourierUnloadingProcessData> = scanLoaderProgressSubject

    override suspend fun removeScannedBoxes(checkedBoxes: List<String>) = Unit

    override fun scannerAction(scannerAction: ScannerState) {
        scannerRepo.scannerState(scannerAction)
    }

    override fun observeOrderData(): Flow<CourierOrderLocalDataEntity?> = localRepo.observeOrderData()

    override suspend fun getRemainBoxes(officeId: Int): List<LocalBoxEntity> = localRepo.getRemainBoxes(officeId)

    override suspend fun getOrder(): OrderEntity = localRepo.getOrder()

    override suspend fun getRefreshMsBoxes(
        taskID: String,
        kTaskID: String,
        ridMask: Long,
        orderType: String,
    ): List<OrderMsBoxResponse> = remoteRepo.getFreshMsBoxes(taskID, kTaskID, ridMask, orderType)

    override suspend fun unloadAllMs() {
        // A single synchronized timestamp is taken and passed for the unload of every remaining
        // box.
        val currentDate = timeManager.getSynchronizedRealTime()
        localRepo.unloadAllMsBox(currentDate)
    }
}
