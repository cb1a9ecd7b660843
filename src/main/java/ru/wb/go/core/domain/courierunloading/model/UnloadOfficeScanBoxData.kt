/*
 * Lists the possible results of a box scan during office unloading as one sealed hierarchy, so
 * consumers can match every case exhaustively.
 */
package ru.wb.go.core.domain.courierunloading.model

sealed class UnloadOfficeScanBoxData {
    /**
     * States with no payload are singleton objects; the data classes below carry the scanned QR
     * code or box ID.
     */
    object Empty : UnloadOfficeScanBoxData()
    object HoldSplashLock: UnloadOfficeScanBoxData()
    object HoldSplashUnlock: UnloadOfficeScanBoxData()

    data class UnknownQr(
        val qrCode: String
    ): UnloadOfficeScanBoxData()

    data class ScanBox(
        val boxID: String,
        val isReturn: Boolean,
        val unDeletable: Boolean,
        val sticker: String
    ): UnloadOfficeScanBoxData()

    data class ForbiddenBox(
        val boxID: String
    ): UnloadOfficeScanBoxData()
    data class ScannerReady(
        val qrCode: String
    ): UnloadOfficeScanBoxData()
}
