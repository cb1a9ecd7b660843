/*
 * Closed set of scan outcomes: box added, unknown QR, or unknown box.
 */
package ru.wb.go.ui.unload_office.state

sealed class UnloadOfficeBeepState {
    object BoxAdded : UnloadOfficeBeepState()
    object UnknownQR : UnloadOfficeBeepState()
    object UnknownBox : UnloadOfficeBeepState()
}
