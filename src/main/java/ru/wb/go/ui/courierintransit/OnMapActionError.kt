/*
 * Handles a map action failure only by printing its stack trace, with no UI state change.
 */
package ru.wb.go.ui.courierintransit

fun CourierIntransitViewModel.onMapActionError(obj: Throwable) {
    obj.printStackTrace()
}
