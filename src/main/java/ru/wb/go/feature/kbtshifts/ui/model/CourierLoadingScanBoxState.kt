package ru.wb.go.feature.kbtshifts.ui.model

sealed interface CourierLoadingScanBoxState {
    object InitScanner : CourierLoadingScanBoxState
    /**
     * fn asks the server for the shift's boxes again and returns how many came.
     */
    data class NotRecognizedQr(val needRefreshMsBoxes: Boolean, val fn: suspend () -> Int) : CourierLoadingScanBoxState
    object NotRecognizedQrWithTimer : CourierLoadingScanBoxState
    object AlreadyTakenBox : CourierLoadingScanBoxState
    object ForbiddenTakeWithTimer : CourierLoadingScanBoxState
    object ForbiddenTakeBox : CourierLoadingScanBoxState
    object StartForbidden : CourierLoadingScanBoxState
    object LoadInCar : CourierLoadingScanBoxState
}
