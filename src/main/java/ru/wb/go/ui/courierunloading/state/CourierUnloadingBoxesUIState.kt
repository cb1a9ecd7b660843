/*
 * Three stateless states for the box list: empty, in progress and progress complete.
 */
package ru.wb.go.ui.courierunloading.state

sealed class CourierUnloadingBoxesUIState {
    object Empty : CourierUnloadingBoxesUIState()
    object Progress : CourierUnloadingBoxesUIState()
    object ProgressComplete : CourierUnloadingBoxesUIState()
}
