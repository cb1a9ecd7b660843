/*
 * Lists three office states, and createIcon's when covers each one with no else branch.
 */
package ru.wb.go.ui.courierintransit

sealed class IntransitOfficeState {
    object Alarm : IntransitOfficeState()
    object Undelivered : IntransitOfficeState()
    object Complete : IntransitOfficeState()
}
