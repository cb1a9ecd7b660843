/*
 * Declares the unloading of return boxes: flows of CourierReturnUnloadingProcessData for scanning
 * and for loader progress, scanner control and a reset of the shared flow. It also reads the
 * office and the order.
 */
package ru.wb.go.core.domain.courierintransit.returnunload.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierintransit.returnunload.model.CourierReturnUnloadingProcessData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.utils.scanner.ScannerState

interface ReturnUnloadInteractor {
    fun observeScanProcess(): Flow<CourierReturnUnloadingProcessData>
    suspend fun scannerRepoHoldStart()
    fun clearMutableSharedFlow()
    suspend fun getOffice(): LocalOfficeEntity
    fun scanLoaderProgress(): Flow<CourierReturnUnloadingProcessData>
    fun scannerAction(scannerAction: ScannerState)
    suspend fun getOrder(): OrderEntity
}
