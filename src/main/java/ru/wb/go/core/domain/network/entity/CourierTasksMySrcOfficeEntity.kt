/*
 * Immutable office record with id, name and address; longitude precedes latitude in the
 * constructor, so positional calls must keep that order.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTasksMySrcOfficeEntity(
    val id: Int,
    val name: String,
    val fullAddress: String,
    val long: Double,
    val lat: Double
)
