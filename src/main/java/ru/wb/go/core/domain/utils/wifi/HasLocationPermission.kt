/*
 * Checks whether this context may use location: both coarse and fine permissions must be granted,
 * then the GPS provider must be enabled.
 */
package ru.wb.go.core.domain.utils.wifi

import android.Manifest
import android.content.Context
import android.location.LocationManager

import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.utils.extensions.isAllPermissionsGranted

fun Context.hasLocationPermission(): LocationPermissionResult {
    val locationManager: LocationManager = getSystemService(LocationManager::class.java)
    val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Permissions are checked before GPS, so if permissions are missing and GPS is also off, the
    // result is NoPermissions, not NoGps.
    return when {
        !isAllPermissionsGranted(permissions) -> LocationPermissionResult.NoPermissions
        !isGpsEnabled -> LocationPermissionResult.NoGps
        else -> LocationPermissionResult.Ok
    }
}
