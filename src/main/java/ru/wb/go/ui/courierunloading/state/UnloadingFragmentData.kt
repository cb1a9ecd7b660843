/*
 * Immutable value of three strings; data-class equality compares all three fields.
 */
package ru.wb.go.ui.courierunloading.state

data class UnloadingFragmentData(
    val boxID: String,
    val status: String,
    val accepted: String
)
