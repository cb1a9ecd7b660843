/*
 * Builds the headers for app API requests. It reads the bearer token and device data again on
 * every call, so each request carries the current token and last known location.
 */
package ru.wb.go.core.network.headers

import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager

class AppHeaderManagerImpl(
    private val tokenManager: TokenManager,
    private val deviceManager: DeviceManager,
    private val host: String
) : HeaderManager {

    override fun getHeaderApiMap(): Map<String, String> {
        // The isFakeGps result goes out under X-FC as the text "true" or "false". Every other
        // value is passed on exactly as its manager returns it.
        return hashMapOf(
            "Authorization" to tokenManager.bearerToken(),
            "X-Coordinates" to deviceManager.lastLocation(),
            "X-FC" to deviceManager.isFakeGps().toString(),
            "X-Mobile-Type" to deviceManager.getOsType(),
            "X-Mobile-Version" to deviceManager.getAppVersion(),
            "Device-Id" to deviceManager.getDeviceId(),
            "Device-Name" to deviceManager.getDeviceName(),
            "Device-Name" to deviceManager.getDeviceName(),
        )
    }
}
