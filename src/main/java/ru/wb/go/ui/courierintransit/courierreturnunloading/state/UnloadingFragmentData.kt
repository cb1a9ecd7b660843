/*
 * Text values for the unloading screen: box ID, status and accepted.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

data class UnloadingFragmentData(
    val boxID: String,
    val status: String,
    val accepted: String,
)
