/*
 * Holds one office row: its address, its numeric id and its box text.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

data class OfficeItem(
    val address: String,
    val officeID: Int,
    val boxes: String
)
