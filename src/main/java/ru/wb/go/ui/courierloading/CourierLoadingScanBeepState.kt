/*
 * Scan outcomes that pick a beep: box added, first box added (with or without the loading dialog),
 * unknown QR, unknown box.
 */
package ru.wb.go.ui.courierloading

sealed class CourierLoadingScanBeepState {
    object BoxAdded : CourierLoadingScanBeepState()
    data class BoxFirstAdded(val showLoadingDlg: Boolean) : CourierLoadingScanBeepState()
    object UnknownQR : CourierLoadingScanBeepState()
    object UnknownBox : CourierLoadingScanBeepState()
}
