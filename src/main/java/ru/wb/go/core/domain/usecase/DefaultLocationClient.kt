/*
 * Turns fused-provider location callbacks into a Flow of Location. Each collection checks
 * permission, registers a low-power request on the main looper, forwards the newest location of
 * each batch into the flow, and unregisters the callback when the flow closes. Nothing is
 * requested until a collector starts, and each collector gets its own callback registration.
 */
package ru.wb.go.core.domain.usecase

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission

class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {
    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(interval: Long, minDistance: Float): Flow<Location> {
        return callbackFlow {
            // Throwing here fails the flow before any request is registered, so no callback is
            // left registered.
            if (context.hasLocationPermission() != LocationPermissionResult.Ok) {
                throw LocationClient.LocationException("Missing location permission")
            }

            // minDistance holds back updates until the device has moved that many meters.
            val request = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, interval)
                .setMinUpdateDistanceMeters(minDistance)
                .setIntervalMillis(interval)
                .setGranularity(0)
                .setWaitForAccurateLocation(true)
                .build()

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)

                    // A batch may hold several locations. Only the last is sent, and an empty
                    // batch sends nothing. send runs in a launched coroutine because this callback
                    // cannot suspend.
                    result.locations.lastOrNull()?.let { location ->
                        launch { send(location) }
                    }

                }

                override fun onLocationAvailability(availability: LocationAvailability) {
                    super.onLocationAvailability(availability)
                    // Availability changes are only logged, never emitted, so collectors get no
                    // signal when location becomes unavailable.
                    Log.e("GPS", availability.toString())

                }
            }
            // Passing the main looper makes the callbacks above run on the main thread.
            client.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )
            // stop location updates when the flow collector goes away
            awaitClose {
                // This must be the same callback instance registered above for the updates to
                // stop.
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
