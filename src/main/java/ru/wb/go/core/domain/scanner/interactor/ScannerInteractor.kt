/*
 * Declares the scanner screen's dependencies: a scan mode manager, a scanner state flow, a call
 * that holds the splash unlock, and a sink for scanned-code events.
 */
package ru.wb.go.core.domain.scanner.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.usecase.scanmanager.ScanModeManager
import ru.wb.go.core.domain.utils.scanner.ScannerState

/** Экран сканера: передаёт отсканированные коды и получает состояние сканера. */
interface ScannerInteractor {
    val scanModeManager: ScanModeManager

    fun observeScannerState(): Flow<ScannerState>

    fun holdSplashUnlock()

    fun sendEventScanData(event: EventScanCode)
}
