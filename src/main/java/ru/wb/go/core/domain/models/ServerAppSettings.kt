/*
 * Bundles the new-version state with duration, distance and fake-GPS settings.
 */
package ru.wb.go.core.domain.models

data class ServerAppSettings(
    val versionState: NewVersionState,
    val geoDuration: Int,
    val maxDistanceWH: Int,
    val maxDistanceOffice: Int,
    val blockFakeGpsPvz: Boolean
)
