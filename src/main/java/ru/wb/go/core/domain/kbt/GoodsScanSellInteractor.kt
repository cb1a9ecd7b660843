/*
 * Declares the operations behind scanning goods for a sell at a client address. Suspend calls
 * fetch the current office, the order, and the client and boxes for an addressUID. Flows report
 * scan data for that address, loader progress and local order data. The remaining calls drive the
 * scanner state and clear the shared flow, scanned boxes and the KBT selection.
 */
package ru.wb.go.core.domain.kbt

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeProgressData
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsScanSellBoxData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.utils.scanner.ScannerState

interface GoodsScanSellInteractor {
    suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity
    suspend fun getOrder(): OrderEntity
    suspend fun getClientByAddress(addressUID: String): ClientEntity
    suspend fun getBoxesByAddress(addressUID: String): BoxesEntity.GoodsBoxesEntity
    fun observeScanProcess(addressUID: String): Flow<GoodsScanSellBoxData>

    fun scanLoaderProgress(): Flow<UnloadOfficeProgressData>
    fun observeOrderData(): Flow<CourierOrderLocalDataEntity>

    /**
     * This call does not suspend, so scanner state can be pushed from code outside a coroutine.
     */
    fun scannerAction(scannerAction: ScannerState)
    suspend fun scannerRepoHoldStart()
    fun clearMutableSharedFlow()
    suspend fun removeScannedBoxes(checkedBoxes: List<String>)
    suspend fun clearSelectedKbt()
}
