/*
 * A date with a readiness-to-work flag and a nullable warehouse string.
 */
package ru.wb.go.feature.kbtshifts.domain.model

internal data class WeekdayNetworkModel(
    val date: String,
    val isReadyToWork: Boolean,
    val warehouse: String?
)
