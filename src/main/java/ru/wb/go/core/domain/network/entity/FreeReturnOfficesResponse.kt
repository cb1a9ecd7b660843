/*
 * Immutable office record with coordinates, working hours text, an unusual-hours flag and a
 * returns count; lockType is the only nullable field, so readers must handle null.
 */
package ru.wb.go.core.domain.network.entity

data class FreeReturnOfficesResponse (
    val id: Int,
    val fullAddress: String,
    val long: Double,
    val lat: Double,
    val wrkTime: String,
    val unusualTime: Boolean,
    val returnsCount: Int,
    val lockType: String?
)
