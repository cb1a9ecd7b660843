/*
 * Holds a route identifier and type, plus optional shift text fields that default to null.
 */
package ru.wb.go.core.domain.network.entity.selfpark.additional

data class SelfParkAdditionalInfo(
    val routeIDS: Long,
    val shiftInfo: String? = null,
    val shiftFrom: String? = null,
    val shiftTo: String? = null,
    val type: String,
)
