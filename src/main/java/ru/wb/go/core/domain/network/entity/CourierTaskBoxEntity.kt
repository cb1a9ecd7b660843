/*
 * Immutable record of a box id, an integer office id and two string fields.
 */
package ru.wb.go.core.domain.network.entity

data class CourierTaskBoxEntity(
    val id: String,
    val dstOfficeID: Int,
    val loadingAt: String,
    val deliveredAt: String
)
