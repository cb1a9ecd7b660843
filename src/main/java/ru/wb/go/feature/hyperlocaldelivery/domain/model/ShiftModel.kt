/*
 * Each field has a fixed default String, so ShiftModel() always yields identical shift data.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

data class ShiftModel(
    val date: String = "Пн 19.12",
    val shiftTime: String = "09:00 - 21:00",
    val breakTime: String = "12:00 - 14:00"
)
