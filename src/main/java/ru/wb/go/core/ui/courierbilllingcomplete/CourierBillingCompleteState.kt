/*
 * Sealed screen state whose only case, InfoDelivery, carries a title.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

sealed class CourierBillingCompleteState {
    data class InfoDelivery(val title: String) : CourierBillingCompleteState()
}
