/*
 * Groups a list of AccountResponse entries under a single inn value.
 */
package ru.wb.go.core.domain.network.remote.accounts

data class AccountsResponse(
    val inn: String,
    val data: List<AccountResponse>
)
