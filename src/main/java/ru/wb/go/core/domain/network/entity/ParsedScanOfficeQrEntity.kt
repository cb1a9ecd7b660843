/*
 * Immutable result of an office QR scan: a numeric office id paired with a success flag, compared
 * by both fields.
 */
package ru.wb.go.core.domain.network.entity

data class ParsedScanOfficeQrEntity(
    val officeId: Int,
    val isOk: Boolean
)
