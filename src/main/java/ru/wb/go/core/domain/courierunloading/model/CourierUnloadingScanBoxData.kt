/*
 * Closed set of scan outcomes: empty, ready or completed with a box id, hold-splash lock or
 * unlock, and an unrecognised QR code string.
 */
package ru.wb.go.core.domain.courierunloading.model

sealed class CourierUnloadingScanBoxData {

    object Empty : CourierUnloadingScanBoxData()

    data class ScannerReady(
        val boxID: String,
    ) : CourierUnloadingScanBoxData()

    object HoldSplashLock : CourierUnloadingScanBoxData()
    object HoldSplashUnlock : CourierUnloadingScanBoxData()

    data class UnloadingCompleted(
        val boxID: String,
    ) : CourierUnloadingScanBoxData()

    data class UnknownQr(
        val qrCod: String,
    ) : CourierUnloadingScanBoxData()

}
