/*
 * Connects scanner producers and consumers through shared flows. Actions and hold signals go out
 * through observeScannerAction, and states are kept with the latest one replayed to new
 * collectors. Actions and states use tryEmit into a buffer of 16, so those calls never suspend.
 * With no collector, actions are lost, while the last state stays in the replay cache. It also
 * splits scanned box codes into box and office numbers.
 */
package ru.wb.go.core.data.repo.scanner

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import ru.wb.go.core.domain.network.entity.ParsedScanBoxQrEntity
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

class ScannerRepositoryImpl : ScannerRepository {

    private val actions = MutableSharedFlow<ScannerAction>(extraBufferCapacity = BUFFER)
    private val states = MutableSharedFlow<ScannerState>(replay = 1, extraBufferCapacity = BUFFER)
    private val holds = MutableSharedFlow<Unit>(extraBufferCapacity = BUFFER)

    /** Each holdStart restarts the wait after which the scanner is locked with the splash. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeScannerAction(): Flow<ScannerAction> =
        merge(actions, holds.transformLatest { delay(HOLD_MILLIS); emit(ScannerAction.HoldSplashLock) })

    override fun scannerAction(action: ScannerAction) {
        actions.tryEmit(action)
    }

    override fun observeScannerState(): Flow<ScannerState> = states

    override fun scannerState(state: ScannerState) {
        states.tryEmit(state)
    }

    /**
     * Each call restarts the 30-second wait in each collector's hold stream; with no collector the
     * signal is lost.
     */
    override suspend fun holdStart() {
        holds.emit(Unit)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun clearScannerState() {
        // Drops the replayed state, so new collectors get nothing until the next scannerState
        // call.
        states.resetReplayCache()
    }

    /**
     * Код коробки: "<номер коробки>" или "<номер коробки>:<номер офиса>". Код с пробелами не
     * относится к коробкам.
     */
    override fun parseScanBoxQr(code: String): ParsedScanBoxQrEntity {
        // Example: "AB-12:345" gives box "AB-12", office "345" and isOk true, and "AB12" gives an
        // empty office. "A B" matches nothing and is not valid. isValid checks only blanks and
        // whitespace, so "a/b" is valid but not ok.
        val match = BOX_QR.matchEntire(code)
        return ParsedScanBoxQrEntity(
            boxID = match?.groupValues?.get(1).orEmpty(),
            officeId = match?.groupValues?.get(2).orEmpty(),
            isOk = match != null,
            isValid = code.isNotBlank() && code.none { it.isWhitespace() },
            scannedCode = code,
        )
    }

    private companion object {
        const val BUFFER = 16
        const val HOLD_MILLIS = 30_000L
        val BOX_QR = Regex("([\\w-]+)(?::(\\d+))?")
    }
}
