/*
 * Immutable button display state pairing label text with an enabled flag.
 */
package ru.wb.go.feature.kbtshifts.ui.model

data class PlanButtonState(
    val text: String,
    val isEnabled: Boolean
)
