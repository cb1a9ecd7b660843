package ru.wb.go.core.domain.utils.scanner

/**
 * Events from the scanner: a scanned value, or locking and unlocking the splash screen.
 */
sealed interface ScannerAction {

    /** Успешное сканирования. Результат */
    data class ScanResult(val value: String) : ScannerAction

    /** Заблокировать сплеш скринен */
    object HoldSplashLock : ScannerAction

    /** Разблокировать сплеш скринен */
    object HoldSplashUnlock : ScannerAction

}
