/*
 * DiffUtil rules for transactions: rows with the same uuid are the same row, and a row is rebound
 * only when any data-class field differs.
 */
package ru.wb.go.core.ui.courierbilling

import androidx.recyclerview.widget.DiffUtil

class CatalogItemDiffCallback : DiffUtil.ItemCallback<TransactionItem>() {

    override fun areItemsTheSame(oldItem: TransactionItem, newItem: TransactionItem) =
        oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: TransactionItem, newItem: TransactionItem) =
        oldItem == newItem
}
