/*
 * Like BreakTimer, but the analog value is an Int rather than a Float.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

data class OrderTimer(
    val timeAnalog: Int,
    val timeDigit: String
)
