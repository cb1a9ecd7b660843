package ru.wb.go.core.domain.network.entity

/**
 * Реквизиты, на которые выводятся деньги.
 */
data class PaymentEntity(
    val recipientName: String,
    val recipientInn: String,
    val bankName: String,
    val bic: String,
    val correspondentAccount: String,
    val account: String,
)
