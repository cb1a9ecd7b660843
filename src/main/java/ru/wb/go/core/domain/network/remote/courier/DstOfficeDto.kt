/*
 * Pairs an integer office ID with a Long average delivery time.
 */
package ru.wb.go.core.domain.network.remote.courier

data class DstOfficeDto(
    val id: Int,
    val averageDeliveryTime: Long,
)
