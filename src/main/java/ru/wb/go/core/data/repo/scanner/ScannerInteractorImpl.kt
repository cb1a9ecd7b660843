/*
 * Forwards scanner work to the scanner repository. It passes the repository's state flow through
 * unchanged and turns calls into scanner actions: a splash-unlock hold, or a scan result carrying
 * the scanned code. The scan mode manager is exposed to callers as given.
 */
package ru.wb.go.core.data.repo.scanner

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.scanmanager.ScanModeManager
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.utils.managers.SettingsManager

class ScannerInteractorImpl(
    private val scannerRepository: ScannerRepository,
    private val settingsManager: SettingsManager,
    override val scanModeManager: ScanModeManager,
) : ScannerInteractor {

    override fun observeScannerState(): Flow<ScannerState> = scannerRepository.observeScannerState()

    /**
     * Sent as a plain action rather than through holdStart, so it does not restart the hold timer.
     */
    override fun holdSplashUnlock() {
        scannerRepository.scannerAction(ScannerAction.HoldSplashUnlock)
    }

    override fun sendEventScanData(event: EventScanCode) {
        scannerRepository.scannerAction(ScannerAction.ScanResult(event.scanCode))
    }
}
