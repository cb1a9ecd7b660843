/*
 * An Activity implements this callback so LockLocationRequestUseCase can start its location
 * permission check.
 */
package ru.wb.go.core.utils.permissions.lock_location_permission

interface LockLocationPermissionListener {
    fun checkLocationPermissions()
}
