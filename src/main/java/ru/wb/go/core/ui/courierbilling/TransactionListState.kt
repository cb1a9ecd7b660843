/*
 * Describes the four states of a transaction list: loading, error, empty, or loaded with balance,
 * rows and a check-out flag.
 */
package ru.wb.go.core.ui.courierbilling

sealed class TransactionListState {

    object Loading : TransactionListState()

    object Error : TransactionListState()

    object EmptyState : TransactionListState()

    data class Transactions(
        val balance: String,
        val transactionList: List<TransactionItem>,
        val hasCheckOut: Boolean
    ) : TransactionListState()
}
