/*
 * Result of one scan that selects the beep: an unknown QR, an unknown box, or an added box.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

sealed class CourierReturnUnloadingScanBeepState {
    object UnknownQR: CourierReturnUnloadingScanBeepState()
    object UnknownBox: CourierReturnUnloadingScanBeepState()
    object BoxAdded: CourierReturnUnloadingScanBeepState()
}
