/*
 * Describes a door lock as one of three states, each carrying whether it is open, plus Wi-Fi info
 * or a code where present.
 */
package ru.wb.go.core.domain.utils.wifi

import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo

sealed class DoorLockState {

    data class WiFiVersion(
        val wifi: DoorLockWiFiInfo,
        val isOpen: Boolean,
    ) : DoorLockState()

    data class PadVersion(
        val code: String,
        val isOpen: Boolean,
    ) : DoorLockState()

    data class NotAvailable(
        val isOpen: Boolean,
    ) : DoorLockState()
}
