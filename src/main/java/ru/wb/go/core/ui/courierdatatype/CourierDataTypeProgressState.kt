/*
 * Drives the progress indicator: ProgressData shows it and Complete hides it.
 */
package ru.wb.go.core.ui.courierdatatype

sealed class CourierDataTypeProgressState {
    object ProgressData : CourierDataTypeProgressState()
    object Complete : CourierDataTypeProgressState()
}
