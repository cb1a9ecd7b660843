/*
 * Plain holder of sale-completion values, every amount and count already formatted as text.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class FinishSellInitModel(
    val total: String,
    val deliveryAmount: String,
    val retAmount: String,
    val boxes: String,
    val reject: String,
    val ret: String,
    val bonus: String,
    val orderId: String
)
