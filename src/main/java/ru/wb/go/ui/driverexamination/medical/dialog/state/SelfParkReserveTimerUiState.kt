/*
 * Elapsed milliseconds shown by the timer, null until the first tick is posted.
 */
package ru.wb.go.ui.driverexamination.medical.dialog.state

data class SelfParkReserveTimerUiState(
    val time: Long? = null,
)
