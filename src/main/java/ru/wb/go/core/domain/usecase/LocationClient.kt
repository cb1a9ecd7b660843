/*
 * Contract for streaming location updates as a Flow, with a dedicated exception type.
 */
package ru.wb.go.core.domain.usecase

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun getLocationUpdates(interval: Long, minDistance: Float): Flow<Location>

    class LocationException(message: String): Exception(message)
}
