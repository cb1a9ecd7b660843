package ru.wb.go.core.domain.scanner.repository

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.network.entity.ParsedScanBoxQrEntity
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

/**
 * Связь экрана сканера с экранами, которые обрабатывают отсканированные коды: действия идут от
 * сканера к экранам, состояния — обратно.
 */
interface ScannerRepository {
    fun observeScannerAction(): Flow<ScannerAction>

    fun scannerAction(action: ScannerAction)

    fun observeScannerState(): Flow<ScannerState>

    fun scannerState(state: ScannerState)

    /** Заново отсчитывает простой, после которого сканер закрывается заставкой до её снятия пользователем. */
    suspend fun holdStart()

    fun clearScannerState()

    fun parseScanBoxQr(code: String): ParsedScanBoxQrEntity
}
