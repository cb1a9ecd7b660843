/*
 * Turns scanner actions into progress updates for unloading return boxes. Each scanned sticker is
 * looked up among the locally stored return boxes; a match is marked unloaded at synchronized
 * time, and the scanner is told whether the scan completed or was unknown. Hold-splash lock and
 * unlock actions pass through as updates with zero counters. The other methods forward directly to
 * the scanner and local repositories.
 */
package ru.wb.go.core.data.repo.courier.intransit

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

import ru.wb.go.core.domain.courierintransit.returnunload.interactor.ReturnUnloadInteractor
import ru.wb.go.core.domain.courierintransit.returnunload.model.CourierReturnUnloadingProcessData
import ru.wb.go.core.domain.courierintransit.returnunload.model.CourierReturnUnloadingScanBoxData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

@OptIn(ExperimentalCoroutinesApi::class)
class ReturnUnloadInteractorImpl(
    private val scannerRepo: ScannerRepository,
    private val localRepo: CourierLocalRepository,
    private val timeManager: TimeManager,
) : ReturnUnloadInteractor {

    private var scanLoaderProgressSubject = MutableSharedFlow<CourierReturnUnloadingProcessData>()

    /**
     * flatMapMerge wraps each action in a one-element flow, so each action yields exactly one
     * progress value, and scanResult runs once per ScanResult action.
     */
    override fun observeScanProcess(): Flow<CourierReturnUnloadingProcessData> {
        return scannerRepo.observeScannerAction().flatMapMerge { action ->
            when (action) {
                is ScannerAction.ScanResult -> flowOf(scanResult(action.value))
                ScannerAction.HoldSplashLock -> flowOf(
                    CourierReturnUnloadingProcessData(
                        scanBoxData = CourierReturnUnloadingScanBoxData.HoldSplashLock,
                        unloadingCounter = 0,
                        fromCounter = 0
                    )
                )

                ScannerAction.HoldSplashUnlock -> flowOf(
                    CourierReturnUnloadingProcessData(
                        scanBoxData = CourierReturnUnloadingScanBoxData.HoldSplashUnlock,
                        unloadingCounter = 0,
                        fromCounter = 0
                    )
                )
            }
        }
    }

    /**
     * Reads the return box list once, before any unload, so the counters below are computed from
     * that snapshot.
     */
    private suspend fun scanResult(sticker: String): CourierReturnUnloadingProcessData {
        val returnBoxList = localRepo.getAllReturnBox()
        // Only the first box with an equal sticker is used, so any duplicates of that sticker are
        // not unloaded.
        val scannedBox = returnBoxList.firstOrNull { it.sticker == sticker }

        val readableBoxInfo = if (scannedBox == null) {
            scannerRepo.scannerState(ScannerState.HoldScanUnknown)
            CourierReturnUnloadingScanBoxData.UnknownQr(qrCod = sticker)
        } else {
            // The unload time is taken from the time manager's synchronized real time.
            val time = timeManager.getSynchronizedRealTime()

            localRepo.unloadReturnBox(scannedBox.boxID, time)
            scannerRepo.scannerState(ScannerState.HoldScanComplete)
            CourierReturnUnloadingScanBoxData.ReturnUnloadingCompleted(
                boxID = scannedBox.boxID,
                sticker = scannedBox.sticker
            )
        }
        // Example: with 4 boxes in the snapshot and 2 delivered, scanning an undelivered box gives
        // 2 + 1 = 3, rescanning a delivered box stays at 2, and an unknown sticker adds nothing.
        val previousUnload = returnBoxList.filter { it.deliveredAt.isNotEmpty() }
        // The list was read before unloading, so a box delivered just now is added separately
        val previousUnloadSize = previousUnload.size + if (scannedBox?.deliveredAt?.isEmpty() == true) 1 else 0
        // fromCounter counts only boxes with a non-empty loading time, so boxes that were never
        // loaded are left out of the total.
        val returnSize = returnBoxList.filter { it.loadingAt.isNotEmpty() }.size

        return CourierReturnUnloadingProcessData(
            scanBoxData = readableBoxInfo,
            unloadingCounter = previousUnloadSize,
            fromCounter = returnSize
        )
    }

    override suspend fun scannerRepoHoldStart() {
        scannerRepo.holdStart()
    }

    override fun clearMutableSharedFlow() {
        scannerRepo.clearScannerState()
    }

    override suspend fun getOffice(): LocalOfficeEntity {
        // Returns the first stored office; first() throws NoSuchElementException when none is
        // stored.
        return localRepo.getOffices().first()
    }

    override fun scanLoaderProgress(): Flow<CourierReturnUnloadingProcessData> = scanLoaderProgressSubject

    override fun scannerAction(scannerAction: ScannerState) {
        scannerRepo.scannerState(scannerAction)
    }

    override suspend fun getOrder(): OrderEntity = localRepo.getOrder()
}
