/*
 * Pairs an optional office id with an optional delivery time string.
 */
package ru.wb.go.core.domain.network.entity.fakebeep

data class FakeBeep(
    val officeId: Int?,
    val deliveryTime: String?
)
