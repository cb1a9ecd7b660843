/*
 * Holds the app version reply that Gson fills: a version string and geo period, plus optional
 * distance limits and feature flags.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key returnAllBoxes fills isReturnAllBoxes; Gson matches every other property by its own
 * name.
 */
data class VersionAppResponse(
    val version: String,
    val geoPeriod: Int,
    val maxDistanceWH: Int?,
    val maxDistanceOffice: Int?,
    @SerializedName("returnAllBoxes")
    val isReturnAllBoxes: Boolean?,
    val isClientCanGoToSell: Boolean?,
    val isBlockPvzFakeGPS: Boolean?,
    val isOfficeAuditNeeded: Boolean?,
    val isScanMGTMNeeded: Boolean?,
    val isMGTEnabled: Boolean?,
    val isKbtClientAddressVisible: Boolean?,
    val isKbtIgnoreCheckGeoWarehousesUnload: Boolean?
)
