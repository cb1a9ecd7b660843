/*
 * Recipient record nesting an address value, with phone as a Long; only callStatus, statusDt and
 * transferDate may be null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class UserKbtBoxResponse(
	val addressID: Long,
	val name: String,
	val phone: Long,
	val userWBID: String,
	val callStatus: String?,
	val address: UserAddressKbtBoxResponse,
	val statusDt: String?,
	val transferDate: String?
)
