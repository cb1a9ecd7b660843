/*
 * Turns scanner events into sale results for one delivery address by checking scanned stickers
 * against locally stored loaded boxes. observeScanProcess merges every scanner action into one
 * flow: hold-splash lock and unlock pass straight through, and each scan goes to scanResult.
 * scanResult marks a matching box in local storage and sets the scanner to a complete or error
 * state. The remaining methods hand their calls to the scanner or local repository.
 */
package ru.wb.go.core.data.repo.courier.kbt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeProgressData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsScanSellBoxData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.kbt.GoodsScanSellInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

class GoodsScanSellInteractorImpl(
    private val scannerRepo: ScannerRepository,
    private val localRepo: CourierLocalRepository
) : GoodsScanSellInteractor {

    private var scanLoaderProgressSubject: MutableSharedFlow<UnloadOfficeProgressData> = MutableSharedFlow()

    override fun observeScanProcess(addressUID: String): Flow<GoodsScanSellBoxData> {
        // Each action becomes a one-element flow, and flatMapMerge merges them. scanResult runs
        // inside the lambda, so its storage update and scanner state change happen before the
        // result is emitted.
        return scannerRepo.observeScannerAction().flatMapMerge { action ->
            when (action) {
                is ScannerAction.HoldSplashUnlock -> flowOf(GoodsScanSellBoxData.HoldSplashUnlock)
                is ScannerAction.HoldSplashLock -> flowOf(GoodsScanSellBoxData.HoldSplashLock)
                is ScannerAction.ScanResult -> flowOf(scanResult(action.value, addressUID))
            }
        }
    }

    private suspend fun scanResult(scan: String, addressUID: String): GoodsScanSellBoxData {
        // The cast throws ClassCastException if the repository returns any BoxesEntity subtype
        // other than GoodsBoxesEntity.
        val box = (localRepo.getBoxesEntityFromLocal(true) as BoxesEntity.GoodsBoxesEntity)
            .findGoodsLoadedBoxBySticker(scan)

        // A scan is accepted only when it matches a loaded box whose addressUID equals the
        // observed address. A loaded box that belongs to another address falls to the error branch
        // and is reported by its own boxID.
        if (box is BoxEntity.GoodsLoaded && box.loadedBox.addressUID == addressUID) {
            localRepo.updateGoodsLoadedBox(box.loadedBox.boxId)
            scannerRepo.scannerState(ScannerState.HoldScanComplete)
            return GoodsScanSellBoxData.BoxAdded(box.loadedBox)
        } else {
            // Unknown stickers are reported by their first 9 characters
            val boxId = if (box is BoxEntity.GoodsLoaded) box.boxID else scan.take(9)
            scannerRepo.scannerState(ScannerState.HoldScanError)
            // The wrong-box result always carries EMPTY_ADDRESS, even when the box was found under
            // another address.
            return GoodsScanSellBoxData.WrongBox(boxId, EMPTY_ADDRESS)
        }
    }

    override suspend fun scannerRepoHoldStart() {
        scannerRepo.holdStart()
    }

    override suspend fun getBoxesByAddress(addressUID: String): BoxesEntity.GoodsBoxesEntity {
        // The second list of the returned entity is always empty.
        return BoxesEntity.GoodsBoxesEntity(localRepo.getBoxesByAddress(addressUID), emptyList())
    }

    /**
     * Only the scanner repository's state is cleared.
     */
    override fun clearMutableSharedFlow() {
        scannerRepo.clearScannerState()
    }

    override suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity {
        return localRepo.findOfficeById(officeId)
    }

    override fun scanLoaderProgress(): Flow<UnloadOfficeProgressData> = scanLoaderProgressSubject

    override suspend fun removeScannedBoxes(checkedBoxes: List<String>) {}

    override fun scannerAction(scannerAction: ScannerState) {
        scannerRepo.scannerState(scannerAction)
    }

    override fun observeOrderData(): Flow<CourierOrderLocalDataEntity> {
        return localRepo.observeOrderData()
    }

    override suspend fun getOrder(): OrderEntity = localRepo.getOrder()

    override suspend fun getClientByAddress(addressUID: String): ClientEntity {
        return localRepo.getClientByAddress(addressUID)
    }

    override suspend fun clearSelectedKbt() {
        localRepo.clearSelectionGoods()
    }

    companion object {
        const val EMPTY_ADDRESS = ""
    }
}
