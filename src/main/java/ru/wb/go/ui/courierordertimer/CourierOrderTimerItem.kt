/*
 * Pairs an integer id with a full address string.
 */
package ru.wb.go.ui.courierordertimer

data class CourierOrderTimerItem(
    val id: Int,
    val fullAddress: String,
)
