/*
 * Saved countdown state: milliseconds left and whether it finished.
 */
package ru.wb.go.ui.courierintransit.kbt

internal data class ClientTimer(
    val clientMillisTime: Long,
    val isCompleted: Boolean
)
