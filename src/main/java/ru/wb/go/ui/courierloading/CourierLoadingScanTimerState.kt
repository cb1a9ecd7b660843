package ru.wb.go.ui.courierloading

sealed class CourierLoadingScanTimerState {
    data class Timer(val timeAnalog: Float, val timeDigit: String) : CourierLoadingScanTimerState()

    /**
     * cancelReserve: the reservation ran out before any box was loaded; isCancelTask: the loading
     * time of a K-task ran out with nothing loaded. Neither: loading is completed as is.
     */
    data class TimeIsOut(val cancelReserve: Boolean, val isCancelTask: Boolean) :
        CourierLoadingScanTimerState()

    object AlarmLoadingTime : CourierLoadingScanTimerState()
    object Stopped : CourierLoadingScanTimerState()
}
