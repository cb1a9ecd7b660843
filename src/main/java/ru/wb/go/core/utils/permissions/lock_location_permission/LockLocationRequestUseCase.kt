/*
 * Forwards the call to the Activity's checkLocationPermissions. If the Activity does not implement
 * LockLocationPermissionListener, the cast throws ClassCastException.
 */
package ru.wb.go.core.utils.permissions.lock_location_permission

import android.app.Activity

class LockLocationRequestUseCase {

    operator fun invoke(requireActivity: Activity) {
        (requireActivity as LockLocationPermissionListener)
            .checkLocationPermissions()
    }
}
