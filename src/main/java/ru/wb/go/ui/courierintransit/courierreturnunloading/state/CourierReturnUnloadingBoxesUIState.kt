/*
 * Two UI states for the box list: loading, or nothing to show.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

sealed class CourierReturnUnloadingBoxesUIState {
    object Progress: CourierReturnUnloadingBoxesUIState()
    object Empty: CourierReturnUnloadingBoxesUIState()
}
