/*
 * Holds the door lock's Wi-Fi SSID, key and optional URL.
 */
package ru.wb.go.core.domain.network.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class DoorLockWiFiInfo(
    val ssid: String,
    val ssid_key: String,
    val url: String?
) : Parcelable
