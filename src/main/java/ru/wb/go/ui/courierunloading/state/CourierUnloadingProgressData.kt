/*
 * Two singleton states marking unloading progress as running or complete.
 */
package ru.wb.go.ui.courierunloading.state

sealed class CourierUnloadingProgressData {
    object Progress : CourierUnloadingProgressData()
    object Complete : CourierUnloadingProgressData()
}
