/*
 * Bank record keyed by a numeric id, with an isDeleted flag.
 */
package ru.wb.go.core.domain.network.remote.bank

data class BankResponse(
    val id: Int,
    val bic: String,
    val name: String,
    val correspondentAccount: String,
    val isDeleted: Boolean
)
