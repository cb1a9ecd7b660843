/*
 * Holds one box record with net worth and quantity; of its fields only deliveredAt is nullable.
 */
package ru.wb.go.core.domain.network.remote.courier

data class OrderMsBoxResponse(
    val id: String,
    val type: String,
    val sticker: String,
    val dstOfficeID: Long,
    val srcOfficeID: Long,
    val loadingAt: String,
    val deliveredAt: String?,
    val netWorth: Long,
    val quantity: Int
)
