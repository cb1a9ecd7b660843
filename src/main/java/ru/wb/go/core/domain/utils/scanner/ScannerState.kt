package ru.wb.go.core.domain.utils.scanner

/**
 * States sent to the scanner. The Hold* states report the outcome after a successful scan.
 * StopScanWithHoldSplash stops scanning and also keeps the splash lock.
 */
sealed interface ScannerState {

    /** Старт сканирования */
    object StartScan : ScannerState

    /** Остановить сканирование */
    object StopScan : ScannerState


    /** Сканирование успешно и успешно выполнено запрошенное действие */
    object HoldScanComplete : ScannerState

    /** Сканирование успешно и успешно выполнено запрошенное действие по возврату заказа */
    object HoldScanReturnComplete : ScannerState

    /** Сканирование успешно, но во время выполнения действия возникла ошибка */
    object HoldScanError : ScannerState

    /** Сканирование успешно, но результат не определён */
    object HoldScanUnknown : ScannerState

    /** Остановить сканирование с блокировкой сплеш скринена */
    object StopScanWithHoldSplash : ScannerState

}
