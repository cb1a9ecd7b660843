/*
 * Reports whether the door lock is available and open, with optional code, version and Wi-Fi
 * details.
 */
package ru.wb.go.core.domain.network.remote.model

data class DoorLockResponse(
    val available: Boolean,
    val isOpen: Boolean,
    val code: String?,
    val version: String?,
    val wifi: DoorLockWiFiInfo?,
)
