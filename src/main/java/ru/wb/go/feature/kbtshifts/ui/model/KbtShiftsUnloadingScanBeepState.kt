/*
 * Three singleton scan outcomes: a box was added, an unrecognized QR, or an unrecognized box.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed class KbtShiftsUnloadingScanBeepState {
    object BoxAdded : KbtShiftsUnloadingScanBeepState()
    object UnknownQR : KbtShiftsUnloadingScanBeepState()
    object UnknownBox : KbtShiftsUnloadingScanBeepState()
}
