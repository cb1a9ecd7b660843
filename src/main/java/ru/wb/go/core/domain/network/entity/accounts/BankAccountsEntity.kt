/*
 * Pairs a taxpayer number with its list of bank accounts.
 */
package ru.wb.go.core.domain.network.entity.accounts

data class BankAccountsEntity(
    val tin: String,
    val accounts: List<AccountEntity>,
)
