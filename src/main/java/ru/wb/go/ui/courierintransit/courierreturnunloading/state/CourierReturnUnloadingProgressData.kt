/*
 * Tells whether the unloading is still running or has completed.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

sealed class CourierReturnUnloadingProgressData {
    object Progress: CourierReturnUnloadingProgressData()
    object Complete: CourierReturnUnloadingProgressData()
}
