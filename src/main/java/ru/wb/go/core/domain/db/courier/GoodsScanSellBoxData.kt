/*
 * Closed set of scan outcomes that callers can match exhaustively with when: three carry a QR
 * string and an address, and the others carry a box or nothing.
 */
package ru.wb.go.core.domain.db.courier

sealed interface GoodsScanSellBoxData {
    data class WrongBox(val qrCode: String, val address: String) : GoodsScanSellBoxData
    data class ForbiddenBox(val qrCode: String, val address: String) : GoodsScanSellBoxData
    data class ScannerReady(val qrCode: String, val address: String) : GoodsScanSellBoxData
    object UnknownQr : GoodsScanSellBoxData
    /**
     * The box is nullable, so handlers must cope with no entity being present.
     */
    data class BoxAdded(val box: GoodsLoadedBoxEntity?) : GoodsScanSellBoxData
    object HoldSplashLock : GoodsScanSellBoxData
    object HoldSplashUnlock : GoodsScanSellBoxData
}
