/*
 * Holds a break timer as a Float value and a String value; as a data class, instances compare by
 * value.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

data class BreakTimer(
    val timeAnalog: Float,
    val timeDigit: String
)
