/*
 * Bundles the four text values for the unloading screen, all of which are non-null strings.
 */
package ru.wb.go.ui.kbt

data class UnloadingKbtFragmentData(
    val status: String,
    val qrCode: String,
    val address: String,
    val accepted: String
)
