/*
 * Immutable result of a box QR scan: box and office ids as strings, two separate status flags and
 * the raw scanned text.
 */
package ru.wb.go.core.domain.network.entity

data class ParsedScanBoxQrEntity(val boxID: String, val officeId: String, val isOk: Boolean, val isValid: Boolean, val scannedCode: String)
