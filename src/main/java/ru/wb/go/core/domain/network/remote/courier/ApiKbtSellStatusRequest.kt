/*
 * Holds a sell status request whose times are plain strings; delivery time, transfer date and
 * reject reason may be null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class ApiKbtSellStatusRequest(
    val trbx: Long,
    val deliveredAt: String?,
    val callStatus: String,
    val statusDt: String,
    val boxStatus: String,
    val transferDate: String?,
    val sup: String,
    val rejectReason: String?
)
