/*
 * An immutable, parcelable latitude/longitude pair that uses NaN for "empty", with a distance
 * method that loads both points into Android Location objects and measures between them.
 */
package ru.wb.go.core.domain.couriermap.map

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class GoPoint(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    companion object {
        /**
         * Both coordinates are NaN, so isValid returns false for this point.
         */
        fun emptyGoPoint() = GoPoint(
            latitude = Double.NaN,
            longitude = Double.NaN,
        )
    }

    /**
     * Throws IllegalStateException if either point has a NaN coordinate; otherwise returns the
     * straight-line distance rounded to whole metres, or to kilometres when km is true.
     */
    fun getDistanceToPoint(point: GoPoint, km: Boolean): Int {

        val currentPoint = Location("").apply {
            val checkCurrentCoordinates = this@GoPoint.isValid()
            if (!checkCurrentCoordinates) {
                throw IllegalStateException("Неверные координаты ${this@GoPoint}.")
            }
            latitude = this@GoPoint.latitude
            longitude = this@GoPoint.longitude
        }

        val distanceToPoint = Location("").apply {
            val checkPoint = point.isValid()
            if (!checkPoint) {
                throw IllegalStateException("Неверные координаты $point.")
            }
            latitude = point.latitude
            longitude = point.longitude
        }

        val factor = if (km) {
            1000
        } else {
            1
        }

        // Location.distanceTo gives metres as a Float, so 1499 m with km set becomes 1.499, which
        // rounds to 1.
        val distanceToDestination = distanceToPoint.distanceTo(currentPoint) / factor

        return distanceToDestination.roundToInt()
    }

    fun isValid(): Boolean {
        return !latitude.isNaN() && !longitude.isNaN()
    }
}
