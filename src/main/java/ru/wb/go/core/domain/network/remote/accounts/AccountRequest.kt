/*
 * Bank account details to send; the correspondent account may be null.
 */
package ru.wb.go.core.domain.network.remote.accounts

data class AccountRequest(
    val bic: String,
    val name: String,
    val correspondentAccount: String?,
    val account: String
)
