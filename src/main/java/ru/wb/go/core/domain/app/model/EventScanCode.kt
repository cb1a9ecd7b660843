/*
 * Wraps one scanned code string as a value object with data-class equality.
 */
package ru.wb.go.core.domain.app.model

data class EventScanCode(
    val scanCode: String,
)
