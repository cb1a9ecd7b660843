/*
 * Four alternative delivery states under one sealed class, so a when over it can be exhaustive.
 * Each variant is a data class, so two states are equal when their field values match.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.ui.courierintransit.WhInfo

sealed class CourierIntransitDeliveryTypeState {

    /**
     * With isReturn defaulting to false and whInfo to null, a caller may pass only the return box
     * count.
     */
    data class DeliveryReturn(
        val returnBoxCount: Int,
        val isReturn: Boolean = false,
        val whInfo: WhInfo? = null,
    ) : CourierIntransitDeliveryTypeState()

    data class Delivery(val di: DeliveryInfo) : CourierIntransitDeliveryTypeState()

    /**
     * Holds raw coordinates as doubles, while distance and both times arrive already as strings.
     */
    data class Ms(
        val boxCount: Int,
        val route: String,
        val dstAddress: String,
        val srcAddress: String,
        val officeId: Int,
        val latitude: Double,
        val longitude: Double,
        val distance: String,
        val startTime: String,
        val averageDeliveryTime: String,
    ) : CourierIntransitDeliveryTypeState()

    /**
     * isRestart defaults to false when only the address is given.
     */
    data class MsUnload(
        val dstAddress: String,
        val isRestart: Boolean = false,
    ) : CourierIntransitDeliveryTypeState()

}
