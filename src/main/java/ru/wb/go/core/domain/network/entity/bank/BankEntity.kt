/*
 * Plain record of one bank, with an optional correspondent account and a deleted flag.
 */
package ru.wb.go.core.domain.network.entity.bank

data class BankEntity(
    val bic: String,
    val name: String,
    val correspondentAccount: String?,
    val isDeleted: Boolean,
)
