/*
 * Passport series and number pair, both required and held as strings.
 */
package ru.wb.go.core.domain.network.remote.model

data class ApproveInfo(
    val passportSeries: String,
    val passportNumber: String
)
