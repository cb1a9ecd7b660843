/*
 * Holds one box record of a courier order; route, status, reject reason and both timestamps are
 * nullable and may be absent.
 */
package ru.wb.go.core.domain.network.remote.courier

data class OrderKbtBoxResponse(
    val id: Long,
    val sup: String,
    val boxStatus: String?,
    val srcOfficeID: Int?,
    val dstOfficeID: Int,
    val loadingAt: String?,
    val deliveredAt: String?,
    val user: UserKbtBoxResponse,
    val rejectReason: String?,
    val sticker: String,
    val route: String?
)
