/*
 * Contract for the hyperlocal delivery screen logic: reading the local office, observing order
 * data, driving the scanner and streaming unloading scan progress as flows.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.utils.scanner.ScannerState

interface HyperLocalDeliveryInteractor {
    /**
     * Nullable result, so callers must handle the case where no office is found.
     */
    suspend fun getOffice(): LocalOfficeEntity?
    fun observeOrderData(): Flow<CourierOrderLocalDataEntity>
    suspend fun scannerRepoHoldStart()
    fun scannerAction(scannerAction: ScannerState)
    /**
     * validateBySticker defaults to false, so callers may pass only the office id.
     */
    fun observeScanProcess(officeId: Int,  validateBySticker: Boolean = false): Flow<CourierUnloadingProcessData>
    fun scanLoaderProgress(): Flow<CourierUnloadingProcessData>
    fun clearMutableSharedFlow()
}
