/*
 * Holds a name and address pair, with value-based equality as a data class.
 */
package ru.wb.go.ui.courierintransit

data class WhInfo(
    val name: String,
    val address: String,
)
