/*
 * Sealed set of navigation outcomes from the unloading scan: complete the delivery with its box
 * counts, return counts, bonus and task ID, or go to in-transit with an optional exception or
 * forced.
 */
package ru.wb.go.ui.courierunloading

sealed class CourierUnloadingScanNavAction {
    data class NavigateToCompleteDelivery(
        val totalAmount: Int,
        val deliveryCost: Int,
        val unloadedBoxAmount: Int,
        val fromCount: Int,
        val returnAmount: Int = 0,
        val returnUnloadedCount: Int = 0,
        val returnFromCount: Int = 0,
        val bonusAmount: Int,
        val taskID: Long
    ) : CourierUnloadingScanNavAction()

    data class NavigateToIntransit(
        val ex: Exception?
    ) : CourierUnloadingScanNavAction()

    object NavigateToIntransitForce : CourierUnloadingScanNavAction()
}
