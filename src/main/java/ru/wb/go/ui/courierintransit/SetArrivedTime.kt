/*
 * Converts a millisecond timestamp into a digit time string and publishes it as the arrived-time
 * state.
 */
package ru.wb.go.ui.courierintransit

import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.ui.courierintransit.state.CourierIntransitArrivedTimeState

fun CourierIntransitViewModel.setArrivedTime(obj: Long) {
    val currentTime = DateTimeFormatter.getDigitFullTimeFromMs(obj)
    arrivedTime.value = CourierIntransitArrivedTimeState.Time(currentTime)
}
