/*
 * Plain class of three nullable strings; since it is not a data class, equality is by reference.
 */
package ru.wb.go.core.domain.network.remote.courier

class SubCost(
    val gazel: String?,
    val five_ton_truck: String?,
    val ninety_truck: String?
)
