/*
 * One box entry keyed by a numeric boxId, with its number text, address and a selection flag.
 */
package ru.wb.go.ui.courierloading

data class CourierKbtDetailsItem(
    val boxId: Long,
    val boxNumber: String,
    val address: String,
    val selected: Boolean,
)
