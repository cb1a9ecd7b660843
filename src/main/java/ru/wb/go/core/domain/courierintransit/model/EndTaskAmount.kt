/*
 * Immutable value holding delivery, return, bonus and total amounts plus a first-task flag.
 */
package ru.wb.go.core.domain.courierintransit.model

data class EndTaskAmount(
    val deliveryAmount: Int,
    val returnAmount: Int,
    val bonusAmount: Int,
    val totalAmount: Int,
    val isFirstTask: Boolean,
)
