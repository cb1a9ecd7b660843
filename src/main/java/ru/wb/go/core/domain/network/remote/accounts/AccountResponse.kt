/*
 * Bank account details as received, where correspondentAccount is non-null, unlike in
 * AccountRequest.
 */
package ru.wb.go.core.domain.network.remote.accounts

data class AccountResponse(
    val bic: String,
    val name: String,
    val correspondentAccount: String,
    val account: String
)
