/*
 * Immutable data class grouping an id, an integer balance, an optional flag, transactions and a
 * timestamp.
 */
package ru.wb.go.core.domain.network.entity

data class BillingCommonEntity(
    val id: String,
    val balance: Int,
    val wbCheckOut: Boolean?,
    val transactions: List<BillingTransactionEntity>,
    val lastDate: Long
)
