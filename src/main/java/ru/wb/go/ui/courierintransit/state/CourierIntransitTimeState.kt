/*
 * Sealed hierarchy with one case that carries an already formatted time as text.
 */
package ru.wb.go.ui.courierintransit.state

sealed class CourierIntransitTimeState {
    data class Time(val time: String) : CourierIntransitTimeState()
}
