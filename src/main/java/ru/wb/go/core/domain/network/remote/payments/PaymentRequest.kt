/*
 * Payout details sent to the server, filled from PaymentEntity by toPaymentsRequest.
 */
package ru.wb.go.core.domain.network.remote.payments

data class PaymentRequest(
    val recipientName: String,
    val recipientInn: String,
    val bankName: String,
    val bic: String,
    val correspondentAccount: String,
    val account: String,
)
