/*
 * Holds a latitude and longitude pair that Parcelize makes Parcelable, so it can pass through
 * Android bundles.
 */
package ru.wb.go.core.domain.network.remote.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Coordinate(
    val lat: Double,
    val long: Double
) : Parcelable
