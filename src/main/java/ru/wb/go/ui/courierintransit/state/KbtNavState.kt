/*
 * Closed set of navigation targets for a KBT delivery; singleton objects carry no data, while data
 * classes carry the id, coordinates or parameters their target needs.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters

sealed class KbtNavState {
    object SellClient : KbtNavState()
    data class ClientRefundStatus(val refundId: String) : KbtNavState()
    data class ClientMultipleChoiceRefund(val userId: String) : KbtNavState()
    data class KbtDeliveryReturnToWh(val orderId: String) : KbtNavState()
    object KbtDeliveryReturnToDelivery : KbtNavState()
    /**
     * Target point given as a latitude and longitude pair.
     */
    data class Navigator(val latitude: Double, val longitude: Double) : KbtNavState()
    data class Finish(val data: CompleteKbtDeliveryParameters) : KbtNavState()
}
