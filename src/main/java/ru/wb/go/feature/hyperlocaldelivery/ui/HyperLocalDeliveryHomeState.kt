/*
 * Holds the home screen's whole render state, with defaults that start it in Loading with empty
 * texts and no schedule.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui

import ru.wb.go.feature.hyperlocaldelivery.domain.model.ShiftModel

data class HyperLocalDeliveryHomeState(
    val shiftTime: String = "",
    val breakTime: String = "",
    val schedule: List<ShiftModel> = emptyList(),
    val isCourierLeftZoneWhenWaitingForOrder: Boolean = false,
    val screenState: HyperLocalDeliveryHomeUiState = HyperLocalDeliveryHomeUiState.Loading
)
