/*
 * Bundles four required strings, including a QR code and an address, into one value.
 */
package ru.wb.go.feature.kbtshifts.ui.model

data class UnloadingKbtFragmentData(
    val status: String,
    val qrCode: String,
    val address: String,
    val accepted: String,
)
