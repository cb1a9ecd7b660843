/*
 * Sealed set of three UI states: a loading marker, a completion marker, and a state carrying a
 * list of trip info items.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model

sealed interface HyperLocalOrderReceivedUIState {

    object LoadingState : HyperLocalOrderReceivedUIState

    object CompleteState : HyperLocalOrderReceivedUIState

    data class LoadTripInfoState(
        val hyperLocalOrderTripInfoItem: List<HyperLocalOrderTripInfoItem>
    ) : HyperLocalOrderReceivedUIState

}
