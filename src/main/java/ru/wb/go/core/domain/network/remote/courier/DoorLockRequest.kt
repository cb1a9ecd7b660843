/*
 * Holds an integer office ID and a boolean flag, compared by value.
 */
package ru.wb.go.core.domain.network.remote.courier

data class DoorLockRequest(
    val officeID: Int,
    val isOut: Boolean,
)
