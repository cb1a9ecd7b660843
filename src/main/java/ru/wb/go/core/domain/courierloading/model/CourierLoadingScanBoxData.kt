/*
 * Each sealed case is one outcome of a box scan during courier loading, and every case passes its
 * scanned code up as rawCode.
 */
package ru.wb.go.core.domain.courierloading.model

sealed class CourierLoadingScanBoxData(val rawCode: String) {
    /**
     * The camera and ready states carry no scan, so their rawCode is an empty string.
     */
    object CameraOff : CourierLoadingScanBoxData("")

    object ScannerReady : CourierLoadingScanBoxData("")

    data class StartBoxForbidden(val scannedCode: String) : CourierLoadingScanBoxData(scannedCode)

    data class NotRecognizedQr(val scannedCode: String) :
        CourierLoadingScanBoxData(scannedCode)

    /**
     * Added boxes report the box ID as rawCode.
     */
    data class FirstBoxAdded(val boxID: String, val address: String) : CourierLoadingScanBoxData(boxID)
    data class AlreadyTakenBox(val qrCode: String) : CourierLoadingScanBoxData(qrCode)
    data class ForbiddenTakeBox(val qrCode: String) : CourierLoadingScanBoxData(qrCode)
    data class SecondaryBoxAdded(val boxID: String, val address: String) : CourierLoadingScanBoxData(boxID)

    data class Error(val exception: Exception, val scannedCode: String) : CourierLoadingScanBoxData(scannedCode)
}
