/*
 * Display values for the order timer screen plus a QR bitmap; every field defaults to null, so any
 * subset can be set.
 */
package ru.wb.go.ui.courierordertimer

import android.graphics.Bitmap

data class CourierOrderTimerInfoUIState(
    val route: String? = null,
    val order: String? = null,
    val name: String? = null,
    val cost: String? = null,
    val countBoxAndVolume: String? = null,
    val gate: String? = null,
    val warehouseName: String? = null,
    val qrImage: Bitmap? = null
    )
