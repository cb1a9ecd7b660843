/*
 * Lists the states the return-box map screen can be put into: initial box count and order, a time
 * text, showing or closing an office card, and door Wi-Fi or key-code details.
 */
package ru.wb.go.ui.courierintransit.returnbox

import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo
import ru.wb.go.core.ui.couriermap.ReturnOfficeInfoCard

sealed class MapUIState {

    data class Init(val boxCount: String, val orderID: String) : MapUIState()

    data class Time(val time: String) : MapUIState()

    data class ShowCard(val card: ReturnOfficeInfoCard, val boxOnBoard: String) : MapUIState()

    /**
     * A singleton object because closing the card needs no data.
     */
    object CloseCard : MapUIState()

    data class ShowDoorWifi(
        val officeID: Int,
        val address: String,
        val whID: Int,
        val wifi: DoorLockWiFiInfo,
        val orderID: Long,
    ) : MapUIState()

    data class ShowDoorKeyCode(
        val code: String,
        val officeID: Int,
        val isOut: Boolean,
        val address: String,
        val whID: Int,
    ) : MapUIState()

}
