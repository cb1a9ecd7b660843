/*
 * Value holder where boxCounts is text and the other three counts are Int.
 */
package ru.wb.go.ui.courierintransit.state

data class DeliveryInfo(
    val boxCounts: String,
    val returnBoxCounts: Int,
    val deliveredBox: Int,
    val boxCount: Int
)
