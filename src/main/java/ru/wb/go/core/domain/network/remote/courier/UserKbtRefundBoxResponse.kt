/*
 * Refund recipient record reusing the same address value; callStatus, transferDate, statusDt and
 * callDt may be null, and phone is a Long.
 */
package ru.wb.go.core.domain.network.remote.courier

data class UserKbtRefundBoxResponse(
	val fio: String,
	val phone: Long,
	val userID: String,
	val callStatus: String?,
	val address: UserAddressKbtBoxResponse,
	val transferDate: String?,
	val statusDt: String?,
	val callDt: String?
)
