/*
 * Three singleton outcomes of a location check: OK, GPS off, or permissions missing.
 */
package ru.wb.go.core.domain.location

sealed class LocationPermissionResult {
    object Ok : LocationPermissionResult()
    object NoGps : LocationPermissionResult()
    object NoPermissions : LocationPermissionResult()
}
