/*
 * Sealed interface whose only variant wraps a time as text.
 */
package ru.wb.go.ui.courierintransit.state

sealed interface CourierIntransitArrivedTimeState {

    data class Time(
        val time: String
    ) : CourierIntransitArrivedTimeState

}
