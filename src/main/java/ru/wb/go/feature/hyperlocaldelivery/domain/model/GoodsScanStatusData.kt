/*
 * Value-compared record of three Strings: box ID, status and accepted, all kept unparsed.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

data class GoodsScanStatusData(
    val boxID: String,
    val status: String,
    val accepted: String
)
