/*
 * Groups box counts and amounts; the three return fields alone are mutable and default to zero.
 */
package ru.wb.go.core.data.repo.courier.intransit

data class CompleteDeliveryResult(
    val deliveredBoxes: Int,
    val takenBoxes: Int,
    val deliveryCost: Int,
    val cost: Int,
    var returnDeliveredBoxes: Int = 0,
    var returnCountBoxes: Int = 0,
    var returnCost: Int = 0,
    val bonusAmount: Int
)
