/*
 * Holds an optional office id and an optional delivery time string.
 */
package ru.wb.go.core.domain.courierunloading.model

data class FakeBeep(
    val officeId: Int?,
    val deliveryTime: String?
)
