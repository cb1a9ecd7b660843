/*
 * Immutable record of one transaction with status fields, an integer value, creation time and an
 * optional comment.
 */
package ru.wb.go.core.domain.network.entity

data class BillingTransactionEntity(
    val statusDescription: String,
    val status: Int,
    val statusOK: StatusOK,
    val uuid: String,
    val value: Int,
    val reason: String,
    val createdAt: Long,
    val needCheck: Boolean,
    val comment: String?
)
