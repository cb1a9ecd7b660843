/*
 * Timer display state: Timer while the countdown runs and TimerIsOut once it ends, each carrying
 * the dial value and the digital text.
 */
package ru.wb.go.ui.courierordertimer

sealed class CourierOrderTimerState {
    abstract val timeAnalog: Float
    abstract val timeDigit: String

    data class Timer(override val timeAnalog: Float, override val timeDigit: String) :
        CourierOrderTimerState()

    data class TimerIsOut(override val timeAnalog: Float, override val timeDigit: String) :
        CourierOrderTimerState()
}
