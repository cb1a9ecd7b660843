/*
 * Holds text for the completed-delivery screen. Every field is a nullable String defaulting to
 * null, so CourierCompleteDeliveryState() starts empty.
 */
package ru.wb.go.ui.couriercompletedelivery

data class CourierCompleteDeliveryState(
    val deliveryCost: String? = null,
    val deliveredBoxAmount: String? = null,
    val returnAmount: String? = null,
    val returnDeliveredCount: String? = null,
    val totalAmount: String? = null,
    val bonusAmount : String? = null,
    val orderId : String? = null
)
