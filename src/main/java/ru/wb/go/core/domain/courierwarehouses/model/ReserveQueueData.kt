/*
 * Holds a route and car number, made Parcelable so they can travel in Android bundles.
 */
package ru.wb.go.core.domain.courierwarehouses.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReserveQueueData(
    val route: String,
    val carNumber: String
) : Parcelable
