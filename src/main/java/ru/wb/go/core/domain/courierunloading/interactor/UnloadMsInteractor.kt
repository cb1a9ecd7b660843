/*
 * Declares the unloading contract for an order. Callers observe scan progress for an office as a
 * flow of CourierUnloadingProcessData and feed scanner state in. They can unload or remove boxes
 * and look up offices, remaining boxes and the order. They can also fetch refreshed boxes as
 * remote responses.
 */
package ru.wb.go.core.domain.courierunloading.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.utils.scanner.ScannerState

interface UnloadMsInteractor {

    /**
     * validateBySticker defaults to false, so callers may pass only the office id.
     */
    fun observeScanProcess(officeId: Int, validateBySticker: Boolean = false): Flow<CourierUnloadingProcessData>
    fun scannerAction(scannerAction: ScannerState)

    suspend fun unloadAllMs()
    suspend fun removeScannedBoxes(checkedBoxes: List<String>)
    /**
     * The order's first office; throws when the order holds none.
     */
    suspend fun getMsOffice(): LocalOfficeEntity
    suspend fun getRemainBoxes(officeId: Int): List<LocalBoxEntity>

    suspend fun scannerRepoHoldStart()

    /**
     * The nullable result means callers must handle an office that is not found.
     */
    suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity?
    fun scanLoaderProgress(): Flow<CourierUnloadingProcessData>
    fun observeOrderData(): Flow<CourierOrderLocalDataEntity?>
    fun clearMutableSharedFlow()
    suspend fun getOrder(): OrderEntity


    suspend fun getRefreshMsBoxes(
        taskID: String,
        kTaskID: String,
        ridMask: Long,
        orderType: String
    ): List<OrderMsBoxResponse>

}
