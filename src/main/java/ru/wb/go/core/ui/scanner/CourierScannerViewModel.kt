/*
 * Sits between the scanner fragment and ScannerInteractor. Codes decoded or typed on screen go out
 * as EventScanCode events, while scanner states and the current scan mode come back as flows the
 * fragment collects. Flash state is held here in memory, seeded from the start-flash setting, and
 * mode switches and hold-splash unlocks are passed on to the interactor.
 */
package ru.wb.go.core.ui.scanner

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.settings.SettingsFragment
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.core.utils.managers.debug.DevToolsManager

/**
 * Camera side of the scanner: camera results go to the interactor, states from the screens that
 * handle the scans come back through it.
 */
class CourierScannerViewModel(
    private val scannerInteractor: ScannerInteractor,
    settingsManager: SettingsManager,
    courierLocalRepository: CourierLocalRepository,
    private val devToolsManager: DevToolsManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val scannerState: Flow<ScannerState> = scannerInteractor.observeScannerState()

    /**
     * A StateFlow, so the fragment can read the current mode synchronously in resumeCamera as well
     * as collect changes.
     */
    val scanModeFlow: StateFlow<ScanMode> = scannerInteractor.scanModeManager.scanModeFlow

    /**
     * Same key as the flash switch in SettingsFragment; toggling here flips only this in-memory
     * value, not the stored setting.
     */
    private var flashOn = settingsManager.getSetting(SettingsFragment.SETTING_START_FLASH_ON, false)

    fun isFlashOn() = flashOn

    /** Ручной ввод стикера доступен только с инструментами разработчика. */
    fun isManualInputEnabled() = devToolsManager.isEnabled()

    fun onBarcodeScanned(code: String) {
        // Blank input is dropped and the rest is sent trimmed, so "  123 " goes out as "123".
        if (code.isNotBlank()) scannerInteractor.sendEventScanData(EventScanCode(code.trim()))
    }

    fun onFlashClick(): Boolean {
        flashOn = !flashOn
        return flashOn
    }

    fun onSwitchModeClick() {
        // switchMode runs in viewModelScope; the new mode reaches the fragment through
        // scanModeFlow, not a return value.
        viewModelScope.launch { scannerInteractor.scanModeManager.switchMode() }
    }

    fun onHoldSplashClick() {
        scannerInteractor.holdSplashUnlock()
    }
}
