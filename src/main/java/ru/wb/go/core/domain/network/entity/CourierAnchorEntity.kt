/*
 * Wraps a single car number string in an immutable data class.
 */
package ru.wb.go.core.domain.network.entity

data class CourierAnchorEntity(
    val carNumber: String
)
