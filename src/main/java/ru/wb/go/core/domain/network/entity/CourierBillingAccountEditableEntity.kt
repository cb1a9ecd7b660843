/*
 * Immutable value of six non-null strings: a user name, bank fields and an account.
 */
package ru.wb.go.core.domain.network.entity

data class CourierBillingAccountEditableEntity(
    val userName: String,
    val inn: String,
    val correspondentAccount: String,
    val bik: String,
    val bank: String,
    val account: String
)
