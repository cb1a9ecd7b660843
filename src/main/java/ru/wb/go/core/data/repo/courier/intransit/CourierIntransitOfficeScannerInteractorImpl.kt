/*
 * Turns scanner actions into office-scan results for the in-transit stage. It also forwards
 * scanner state changes and externally received scan codes to the shared ScannerRepository. An
 * office code is read as a plain integer and checked against the unload parameters or the task's
 * stored offices. Hold lock and unlock map straight to their matching results.
 */
package ru.wb.go.core.data.repo.courier.intransit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.network.entity.ParsedScanOfficeQrEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState

class CourierIntransitOfficeScannerInteractorImpl(
    private val scannerRepo: ScannerRepository,
    private val localRepo: CourierLocalRepository,
) : CourierIntransitOfficeScannerInteractor {

    /**
     * QR-код офиса — его номер. Подходит офис из параметров выгрузки, а без них — любой офис
     * текущего задания.
     */
    override fun observeOfficeIdScanProcess(uop: UnloadOfficeParams?): Flow<CourierIntransitOfficeScanData> =
        scannerRepo.observeScannerAction().map { action ->
            when (action) {
                is ScannerAction.ScanResult -> {
                    // " 42 " parses as office 42. "A42" gives office 0, marked not OK.
                    val parsed = parseScanOfficeQr(action.value)
                    val isNecessary = if (uop != null) {
                        // With uop.officeID 42, scanning 42 gives NecessaryOfficeScan(42, uop) and
                        // scanning 41 gives WrongOfficeScan.
                        parsed.officeId == uop.officeID
                    } else {
                        // Without uop, every scan reads the task's offices from local storage.
                        localRepo.getOffices().any { it.officeId == parsed.officeId }
                    }
                    when {
                        // This check comes first, so an unreadable code is UnknownQrOfficeScan
                        // even though isNecessary was worked out with office 0.
                        !parsed.isOk -> CourierIntransitOfficeScanData.UnknownQrOfficeScan
                        isNecessary -> CourierIntransitOfficeScanData.NecessaryOfficeScan(parsed.officeId, uop)
                        else -> CourierIntransitOfficeScanData.WrongOfficeScan
                    }
                }
                ScannerAction.HoldSplashLock -> CourierIntransitOfficeScanData.HoldSplashLock
                ScannerAction.HoldSplashUnlock -> CourierIntransitOfficeScanData.HoldSplashUnlock
            }
        }

    /**
     * Pre-loading passes the raw scanned text on without parsing it or checking offices.
     */
    override fun observePreLoadingScanProcess(): Flow<CourierIntransitOfficeScanData> =
        scannerRepo.observeScannerAction().map { action ->
            when (action) {
                is ScannerAction.ScanResult -> CourierIntransitOfficeScanData.PreLoadingScanQr(action.value)
                ScannerAction.HoldSplashLock -> CourierIntransitOfficeScanData.HoldSplashLock
                ScannerAction.HoldSplashUnlock -> CourierIntransitOfficeScanData.HoldSplashUnlock
            }
        }

    private fun parseScanOfficeQr(code: String): ParsedScanOfficeQrEntity {
        // Surrounding whitespace is ignored. toIntOrNull gives null for non-digits or values
        // beyond Int range.
        val officeId = code.trim().toIntOrNull()
        return ParsedScanOfficeQrEntity(officeId ?: 0, officeId != null)
    }

    override fun scannerAction(scannerAction: ScannerState) = scannerRepo.scannerState(scannerAction)

    /**
     * Feeds a code received as an event into the same scanner action stream, so both observe
     * methods treat it like a camera scan.
     */
    override fun sendEventScanData(event: EventScanCode) =
        scannerRepo.scannerAction(ScannerAction.ScanResult(event.scanCode))

    override fun clearMutableSharedFlow() = scannerRepo.clearScannerState()
}
