/*
 * States of a scan during return unloading. The data subtypes carry a box id, a sticker or raw QR
 * text; the objects carry nothing.
 */
package ru.wb.go.core.domain.courierintransit.returnunload.model

/** Результат сканирования при выгрузке возвратных коробок на склад */
sealed class CourierReturnUnloadingScanBoxData {

    object Empty : CourierReturnUnloadingScanBoxData()

    data class ScannerReady(val boxID: String) : CourierReturnUnloadingScanBoxData()

    object HoldSplashLock : CourierReturnUnloadingScanBoxData()

    object HoldSplashUnlock : CourierReturnUnloadingScanBoxData()

    /**
     * Carries both the box id and its sticker.
     */
    data class ReturnUnloadingCompleted(
        val boxID: String,
        val sticker: String,
    ) : CourierReturnUnloadingScanBoxData()

    data class UnknownQr(val qrCod: String) : CourierReturnUnloadingScanBoxData()
}
