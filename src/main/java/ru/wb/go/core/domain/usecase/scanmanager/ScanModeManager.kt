/*
 * Declares a holder for the current scanner mode that publishes it as a StateFlow, with suspend
 * and non-suspend setters and a toggle returning a ScanMode.
 */
package ru.wb.go.core.domain.usecase.scanmanager

import kotlinx.coroutines.flow.StateFlow
import ru.wb.go.core.domain.utils.scanner.ScanMode

public interface ScanModeManager {
    public val defaultMode: ScanMode
    public val scanModeFlow: StateFlow<ScanMode>
    public suspend fun setMode(scanMode: ScanMode)
    public suspend fun switchMode(): ScanMode
    public fun currentMode(): ScanMode
    public fun trySetMode(scanMode: ScanMode)
}
