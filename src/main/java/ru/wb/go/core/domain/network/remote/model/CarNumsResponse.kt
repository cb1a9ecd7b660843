/*
 * Wraps a list of CarNumberRequest entries with a separately supplied count.
 */
package ru.wb.go.core.domain.network.remote.model

data class CarNumsResponse(
    val data: List<CarNumberRequest>,
    val count: Int,
)
