/*
 * Groups an IntransitOfficeItem with its nearness flag, geo text and return-box count.
 */
package ru.wb.go.ui.courierintransit

data class OfficeCard(
    val ioi: IntransitOfficeItem,
    val isNear: Boolean,
    val geoInfo: String,
    val retBoxCount: String
)
