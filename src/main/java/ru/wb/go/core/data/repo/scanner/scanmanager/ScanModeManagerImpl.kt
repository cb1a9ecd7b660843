/*
 * Keeps the selected scan mode in a state flow and uses it to drive the loading interactor's
 * scanning. The starting mode comes from the external scanner setting. A collector launched at
 * construction reacts to each distinct mode, including the initial one, so scanning is started or
 * stopped as soon as the object exists. trySetMode, setMode and switchMode all change the mode
 * through the same flow.
 */
package ru.wb.go.core.data.repo.scanner.scanmanager

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.usecase.scanmanager.ScanModeManager
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.utils.managers.SettingsManager

class ScanModeManagerImpl(
    private val interactor: CourierLoadingInteractor,
    settingsManager: SettingsManager,
) : ScanModeManager {

    /**
     * The supervisor job keeps one failing child from cancelling the scope, and the handler only
     * logs the stack trace.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineExceptionHandler { _, ex ->
            Log.e(this::class.simpleName, ex.stackTraceToString())
        }
    )

    /**
     * If the setting is absent it reads as false, so camera mode is used.
     */
    override val defaultMode: ScanMode = if (settingsManager.getSetting("SETTING_EXTERNAL_SCANNER", false)) ScanMode.SCANNER else ScanMode.CAMERA
    private val _scanMode = MutableStateFlow(defaultMode)
    override val scanModeFlow: StateFlow<ScanMode> = _scanMode.asStateFlow()

    init {
        // The interactor's scanning is stopped while the external scanner is selected and started otherwise
        scanModeFlow.onEach { mode ->
            if (mode is ScanMode.SCANNER) stopScanner() else startScanner()
        }.launchIn(scope)
    }

    override fun currentMode(): ScanMode {
        return _scanMode.value
    }

    override fun trySetMode(scanMode: ScanMode) {
        // A state flow accepts every tryEmit, and emitting the current mode again does not trigger
        // the collector.
        _scanMode.tryEmit(scanMode)
    }

    override suspend fun setMode(scanMode: ScanMode) {
        _scanMode.emit(scanMode)
    }

    /**
     * Flips the current mode and returns the new one: CAMERA gives SCANNER, and emitting SCANNER
     * makes the collector stop scanning.
     */
    override suspend fun switchMode(): ScanMode {
        val switchedMode = when (currentMode()) {
            is ScanMode.CAMERA -> ScanMode.SCANNER
            is ScanMode.SCANNER -> ScanMode.CAMERA
        }
        setMode(switchedMode)
        return switchedMode
    }

    private fun stopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun startScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }
}
