/*
 * Sealed navigation targets: data variants carry an office ID, coordinates or a string identifier,
 * while objects are parameterless singleton destinations.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed class KbtShiftsNavState {
    data class GoToLoading(val officeID: Int) : KbtShiftsNavState()
    data class KbtDeliveryReturnToWh(val officeID: Int): KbtShiftsNavState()
    object KbtDeliveryReturnToDelivery: KbtShiftsNavState()

    /**
     * Holds a raw coordinate pair as doubles, with no range check applied.
     */
    data class Navigator(val latitude: Double, val longitude: Double) : KbtShiftsNavState()

    data class ClientRefundStatus(val refundId: String) : KbtShiftsNavState()
    data class ClientMultipleChoiceRefund(val userId: String) : KbtShiftsNavState()

    object Finish : KbtShiftsNavState()
    object SellClient : KbtShiftsNavState()
}
