/*
 * One billing transaction, where status, uuid, value, createdAt and needCheckOut are non-null and
 * every other field may be null.
 */
package ru.wb.go.core.domain.network.remote.billing

data class BillingTransactionResponse(
    val statusDescription: String?,
    val status: Int,
    val statusOK: Boolean?,
    val uuid: String,
    val value: Int,
    val convertedValue: Int?,
    val createdAt: Long,
    val reason: String?,
    val comment: String?,
    val needCheckOut: Boolean
)
