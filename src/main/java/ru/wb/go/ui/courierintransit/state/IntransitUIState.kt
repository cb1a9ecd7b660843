/*
 * Defines a closed set of immutable screen states, each carrying the values needed to render it;
 * because the interface is sealed, a `when` over it can be exhaustive without an else branch.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo
import ru.wb.go.core.domain.utils.wifi.DoorLockState

sealed interface IntransitUIState {
    /**
     * Holds the box count and order ID as ready-to-show strings, not numbers.
     */
    data class Init(
        val boxCount: String,
        val orderID: String
    ) : IntransitUIState

    data class ShowDoorKeyCode(
        val code: String,
        val officeID: Int,
        val isOut: Boolean,
        val address: String,
        val whID: Int,
        val isOpen: Boolean,
        val isNear: Boolean
    ) : IntransitUIState

    /**
     * Unlike ShowDoorKeyCode, this state carries Wi-Fi lock data and a Long task ID instead of a
     * code string and an isOut flag.
     */
    data class ShowDoorWifi(
        val officeID: Int,
        val address: String,
        val whID: Int,
        val wifi: DoorLockWiFiInfo,
        val taskID: Long,
        val isOpen: Boolean,
        val isNear: Boolean
    ) : IntransitUIState

    data class LockerNotSupported(
        val isOpen: Boolean,
        val officeID: Int,
        val address: String,
        val whID: Int,
        val useDoorLock: Boolean,
        val lockCode: String,
        val isNear: Boolean
    ) : IntransitUIState


    data class DoorLockerInfo(
        val doorLockerTypeState: DoorLockState,
        val isNear: Boolean
    ) : IntransitUIState


    data class DoorLockerInfoException(
        val hasDoorLock: Boolean,
        val isNear: Boolean
    ) : IntransitUIState
    /**
     * A singleton with no payload, so every CloseCard value is the same instance and they all
     * compare equal.
     */
    object CloseCard : IntransitUIState
}
