/*
 * Immutable screen state; empty route or gate show as a dash, and a null QR hides the QR button.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.graphics.Bitmap

data class WaitingKBoxState(
    val route: String = "",
    val gate: String = "",
    val qr: Bitmap? = null,
    val isCourierRegular: Boolean = false
)
