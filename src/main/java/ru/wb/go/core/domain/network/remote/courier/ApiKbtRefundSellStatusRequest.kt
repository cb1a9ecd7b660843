/*
 * Request body reporting refund and call statuses, with their timestamps, for one id.
 */
package ru.wb.go.core.domain.network.remote.courier

data class ApiKbtRefundSellStatusRequest(
    val id: String,
    val refundStatus: String?,
    val callStatus: String?,
    val callDt: String?,
    val refundStatusDt: String?,
)
