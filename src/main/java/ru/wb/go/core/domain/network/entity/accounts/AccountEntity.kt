/*
 * Bank account details copied to and from AccountRequest and AccountResponse.
 */
package ru.wb.go.core.domain.network.entity.accounts

data class AccountEntity(
    val bic: String,
    val name: String,
    val correspondentAccount: String,
    val account: String,
)
