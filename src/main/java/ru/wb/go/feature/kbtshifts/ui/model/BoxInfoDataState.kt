/*
 * Holds a box ID and the total box count, both as strings.
 */
package ru.wb.go.feature.kbtshifts.ui.model

data class BoxInfoDataState(
    val boxID: String,
    val totalBoxes: String,
)
