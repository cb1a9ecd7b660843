/*
 * Row data for the orders list. isSelected and idView are var, so a row can be changed in place
 * after it is created.
 */
package ru.wb.go.core.ui.courierorders

data class CourierOrderItem(
    val lineNumber: String,
    val orderId: String,
    val cost: String,
    val cargo: String,
    val countPvz: String,
    val arrive: String,
    var isSelected: Boolean,
    val taskDistance: String,
    override var idView: Int,
) : BaseItem
