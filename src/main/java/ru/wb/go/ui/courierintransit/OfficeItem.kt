/*
 * Immutable office row data; data-class equality lets list diffing compare whole rows.
 */
package ru.wb.go.ui.courierintransit

data class OfficeItem(
    val officeID: Long,
    val icon: Int,
    val address: String,
    val boxes: String,
    val returnBoxes: String? = null,
    val workTime: String,
    val avgDTime: String
    )
