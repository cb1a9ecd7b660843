/*
 * Holds an id, an integer value, an optional converted value and a nested payment.
 */
package ru.wb.go.core.domain.network.remote.payments

data class PaymentsRequest(
    val id: String,
    val value: Int,
    val convertedValue: Int?,
    val payment: PaymentRequest
)
