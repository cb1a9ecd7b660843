/*
 * Lists the home screen's mutually exclusive modes as singletons, so code that switches on them
 * with `when` must cover all eight or use an else branch.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui

sealed class HyperLocalDeliveryHomeUiState {
    object Loading : HyperLocalDeliveryHomeUiState()
    object NoShift : HyperLocalDeliveryHomeUiState()
    object Break : HyperLocalDeliveryHomeUiState()
    object CourierIsOurOfDeliveryZone : HyperLocalDeliveryHomeUiState()
    object WaitForOrderScreen: HyperLocalDeliveryHomeUiState()
    object TakeOrderScreen: HyperLocalDeliveryHomeUiState()
    object TakeOrderTimeOut: HyperLocalDeliveryHomeUiState()
    object ShiftScreen: HyperLocalDeliveryHomeUiState()
}
