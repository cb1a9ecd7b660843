/*
 * Pairs an address with a count as a plain value type that carries no Room annotations.
 */
package ru.wb.go.core.domain.db.courierlocal

data class LocalLoadingBoxEntity(
    val address: String,
    val count: Int
)
