package ru.wb.go.core.utils.wifi

/**
 * Sealed, so a when over results is exhaustive.
 */
sealed class WiFiConnectionResult {
    /**
     * Wi-Fi выключен
     */
    object Off : WiFiConnectionResult()

    object OnNeedPermissionGranted : WiFiConnectionResult()

    /**
     * Carries the error text for display.
     */
    data class OnError(val msg: String) : WiFiConnectionResult()

    /**
     * Подключено к заданной сети, но требуется проверка
     */
    object NeedVerify : WiFiConnectionResult()

    /**
     * Подключено к заданной сети Wi-Fi
     */
    object Connected : WiFiConnectionResult()
}
