/*
 * Scan outcomes used for the beep feedback; only the first added box carries data, a flag for
 * showing the loading dialog.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed class CourierLoadingScanBeepState {
    object BoxAdded : CourierLoadingScanBeepState()
    data class BoxFirstAdded(val showLoadingDlg: Boolean) : CourierLoadingScanBeepState()
    object UnknownQR : CourierLoadingScanBeepState()
    object UnknownBox : CourierLoadingScanBeepState()
}
