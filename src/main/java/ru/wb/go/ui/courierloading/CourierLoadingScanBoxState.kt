/*
 * States of the box-scanning screen. InitScanner carries the task flags, and the other cases cover
 * unrecognized QR codes, taken or forbidden boxes (some with timers), a forbidden start and
 * loading into the car.
 */
package ru.wb.go.ui.courierloading

sealed interface CourierLoadingScanBoxState {
    data class InitScanner(val isKtask: Boolean, val hasBoxes: Boolean, val isMs: Boolean) : CourierLoadingScanBoxState
    /**
     * fn is a suspending call that returns an Int, left for the state's handler to run.
     */
    data class NotRecognizedQr(val needRefreshMsBoxes: Boolean, val fn: suspend () -> Int) : CourierLoadingScanBoxState
    object NotRecognizedQrWithTimer : CourierLoadingScanBoxState
    object AlreadyTakenBox : CourierLoadingScanBoxState
    object ForbiddenTakeWithTimer : CourierLoadingScanBoxState
    object ForbiddenTakeBox : CourierLoadingScanBoxState
    object StartForbidden : CourierLoadingScanBoxState
    object LoadInCar : CourierLoadingScanBoxState
}
