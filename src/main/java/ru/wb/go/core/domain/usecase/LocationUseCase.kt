/*
 * Contract for courier location handling: sending a fix or position request, observing location
 * changes, reading the last location or map point, and a mutable courier-working flag.
 */
package ru.wb.go.core.domain.usecase

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.network.remote.model.PositionRequest

interface LocationUseCase {

    val isCourierWorking: MutableStateFlow<Boolean>

    fun sendLocation(location: Location?)

    suspend fun sendLocationData(
        body: PositionRequest,
    )

    fun observerLocationState(): Flow<Location>

    fun getLastLocation(): Location
    fun getLastLocationPoint(): GoPoint
}
