/*
 * Declares scanning of an office code for unloading and of a warehouse code before loading. Each
 * scan is exposed as a flow of CourierIntransitOfficeScanData, alongside scanner control, scan
 * event input and a reset of the shared flow.
 */
package ru.wb.go.core.domain.courierintransit.officescanner

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.utils.scanner.ScannerState

/** Сканирование QR-кода офиса выгрузки и QR-кода склада перед погрузкой */
interface CourierIntransitOfficeScannerInteractor {
    fun observeOfficeIdScanProcess(uop: UnloadOfficeParams?): Flow<CourierIntransitOfficeScanData>
    fun observePreLoadingScanProcess(): Flow<CourierIntransitOfficeScanData>
    fun scannerAction(scannerAction: ScannerState)
    fun sendEventScanData(event: EventScanCode)
    fun clearMutableSharedFlow()
}
