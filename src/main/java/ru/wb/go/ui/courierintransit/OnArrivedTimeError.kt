/*
 * Passes an arrived-time failure unchanged to the model's error validation.
 */
package ru.wb.go.ui.courierintransit

fun CourierIntransitViewModel.onArrivedTimeError(obj: Throwable) {
    performErrorValidation(obj)
}
