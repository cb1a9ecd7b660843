/*
 * Pairs an address with a box count, made Parcelable by Parcelize so it can pass through Bundles.
 */
package ru.wb.go.ui.courierloading

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourierBoxDetailsItem(
    val fullAddress: String,
    val boxCount: String,
): Parcelable
