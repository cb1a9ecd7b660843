/*
 * Immutable box snapshot: ID, address, total count as text, and a show flag.
 */
package ru.wb.go.ui.courierloading

data class BoxInfoDataState(
    val boxID: String,
    val address: String,
    val totalBoxes: String,
    val isShow: Boolean,
)
