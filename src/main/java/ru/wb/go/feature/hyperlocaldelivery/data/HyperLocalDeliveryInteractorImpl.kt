/*
 * Turns hardware-scanner actions into unloading progress for hyperlocal delivery, and passes the
 * remaining screen calls on to the scanner and local courier repositories. observeScanProcess maps
 * each action. For a scanned sticker, scanResult reads the locally stored MS boxes, marks a
 * matching free box unloaded with synchronized time, sets the scanner to a complete or unknown
 * state and recounts the boxes. The counters come from the box snapshot read at the start of each
 * scan.
 */
package ru.wb.go.feature.hyperlocaldelivery.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryInteractor

internal class HyperLocalDeliveryInteractorImpl(
    private val scannerRepo: ScannerRepository,
    private val timeManager: TimeManager,
    private val localRepo: CourierLocalRepository
) : HyperLocalDeliveryInteractor {

    //events
    @Suppress("SpellCheckingInspection")
    private var scanLoaderProgressSubject =
        MutableSharedFlow<CourierUnloadingProcessData>()

    /**
     * Hold-splash actions yield their splash state with both counters at zero. Only scan results
     * touch storage, through scanResult.
     */
    override fun observeScanProcess(
        officeId: Int,
        validateBySticker: Boolean,
    ): Flow<CourierUnloadingProcessData> {
        return scannerRepo.observeScannerAction().flatMapMerge { action ->
            flowOf(
                when (action) {
                    ScannerAction.HoldSplashUnlock -> CourierUnloadingProcessData(
                        scanBoxData = CourierUnloadingScanBoxData.HoldSplashUnlock,
                        unloadingCounter = 0,
                        fromCounter = 0
                    )

                    ScannerAction.HoldSplashLock -> CourierUnloadingProcessData(
                        scanBoxData = CourierUnloadingScanBoxData.HoldSplashLock,
                        unloadingCounter = 0,
                        fromCounter = 0
                    )

                    is ScannerAction.ScanResult -> scanResult(action.value)
                }
            )
        }
    }

    //region vm actions
    private suspend fun scanResult(sticker: String): CourierUnloadingProcessData {

        // One snapshot is read per scan, and it is taken before unloadMsBox, so it never reflects
        // the box unloaded below.
        val unloadingBoxesEntity = localRepo.getBoxesEntityFromLocal(true)

        // Only the goods of an MS order can be taken; with any other local order every code is unknown.
        val scannedBoxes = unloadingBoxesEntity as? BoxesEntity.MsBoxes ?: BoxesEntity.MsBoxes(emptyList())

        // Starts at zero and gains one only when this scan unloads a box with no deliveredAt, then
        // adds the delivered boxes in the snapshot. Example: five boxes with two delivered, and a
        // new box scanned, gives 1 + 2 = 3.
        var loadedBoxesCount = 0

        // Any result other than BoxEntity.Ms goes to the unknown-code branch.
        val foundFreeBoxBySticker = scannedBoxes.findFreeBoxBySticker(sticker)

        val scanBoxData: CourierUnloadingScanBoxData

        if (foundFreeBoxBySticker is BoxEntity.Ms) {
            val ts = timeManager.getSynchronizedRealTime()
            // A box whose deliveredAt is already set is still unloaded again and reported as
            // completed. It is not counted twice, because the snapshot filter already includes it.
            val isNewBox = foundFreeBoxBySticker.box.deliveredAt.isNullOrEmpty()
            scanBoxData = CourierUnloadingScanBoxData.UnloadingCompleted(
                boxID = foundFreeBoxBySticker.boxID
            )
            if (isNewBox) {
                loadedBoxesCount++
            }
            localRepo.unloadMsBox(foundFreeBoxBySticker.box.boxID, ts)
            scannerRepo.scannerState(ScannerState.HoldScanComplete)
        } else {
            scanBoxData = CourierUnloadingScanBoxData.UnknownQr(sticker)
            scannerRepo.scannerState(ScannerState.HoldScanUnknown)
        }

        loadedBoxesCount += scannedBoxes.boxes.filter { !it.deliveredAt.isNullOrEmpty() }.size
        // fromCounter counts boxes that have loadingAt, whether or not they were delivered.
        val unloadedBoxCount = scannedBoxes.boxes.filter { !it.loadingAt.isNullOrEmpty() }.size

        return CourierUnloadingProcessData(
            scanBoxData = scanBoxData,
            unloadingCounter = loadedBoxesCount,
            fromCounter = unloadedBoxCount
        )
    }

    //endregion

    //region interactor

    override suspend fun getOffice(): LocalOfficeEntity? = localRepo.getOffices().firstOrNull()

    /**
     * Exposes scanLoaderProgressSubject as a read-only Flow. Because it has no replay, collectors
     * get only the values emitted after they subscribe.
     */
    override fun scanLoaderProgress(): Flow<CourierUnloadingProcessData> = scanLoaderProgressSubject

    override fun scannerAction(scannerAction: ScannerState) {
        scannerRepo.scannerState(scannerAction)
    }

    override suspend fun scannerRepoHoldStart() {
        scannerRepo.holdStart()
    }

    /**
     * Clears the scanner repository's state, not scanLoaderProgressSubject.
     */
    override fun clearMutableSharedFlow() {
        scannerRepo.clearScannerState()
    }

    override fun observeOrderData(): Flow<CourierOrderLocalDataEntity> {
        return localRepo.observeOrderData()
    }
}
