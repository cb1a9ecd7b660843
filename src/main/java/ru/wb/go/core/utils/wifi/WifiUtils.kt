/*
 * Connects the device to a door lock's Wi-Fi network from its SSID and key, and reports the
 * outcome through a WiFiConnectionResult callback. tryConnectToWifi picks a path by Android
 * version. On Q and later it asks ConnectivityManager for a specifier-bound network, and falls
 * back to a network suggestion if that request throws. Below Q it adds and enables a legacy
 * WifiConfiguration. The network callback is kept in shared object state so that tryDisconnect can
 * unregister it and release the process binding before turning Wi-Fi off.
 */
package ru.wb.go.core.utils.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission

object WifiUtils {

    /**
     * Holds the callback of the latest Q-and-later request; it is set in
     * createWifiNetworkSpecifier and cleared only by unregisterCallback. A second request replaces
     * the reference, so only the latest one can be unregistered later.
     */
    private var globalCallback: ConnectivityManager.NetworkCallback? = null

    fun tryConnectToWifi(
        context: Context,
        wifiInfo: DoorLockWiFiInfo,
        callback: (WiFiConnectionResult) -> Unit
    ) {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // On Q and later the method returns right after starting an asynchronous request, so the
        // caller hears back later from system callbacks, while the legacy branch answers before
        // returning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createWifiNetworkSpecifier(
                context = context,
                ssid = wifiInfo.ssid,
                passCode = wifiInfo.ssid_key,
                callback = callback
            )
            return
        } else {
            if (!wm.isWifiEnabled) {
                wm.isWifiEnabled = true
            }
            val configuration = WifiConfiguration()
            // Legacy configuration expects quoted SSID and key
            configuration.SSID = "\"" + wifiInfo.ssid + "\""
            configuration.preSharedKey = "\"" + wifiInfo.ssid_key + "\""
            // addNetwork returns the network id that enableNetwork consumes, and true asks the
            // system to try connecting now; a false result is reported as NeedVerify rather than
            // as an error.
            val enabled = wm.enableNetwork(wm.addNetwork(configuration), true)
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            callback.invoke(if (enabled) WiFiConnectionResult.Connected else WiFiConnectionResult.NeedVerify)
        }
    }

    fun createWifiNetworkSpecifier(
        context: Context,
        ssid: String,
        passCode: String,
        callback: (WiFiConnectionResult) -> Unit
    ) {
        // Without location permission no request is made, and the caller is told to obtain the
        // permission first.
        val permissionResult = context.hasLocationPermission()
        if (permissionResult == LocationPermissionResult.Ok) {
            val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(passCode)
                .build()

            val networkRequest = NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                globalCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Binding the whole process routes its sockets through the lock network
                        // until unregisterCallback binds to null.
                        connectivityManager.bindProcessToNetwork(network)
                        // Network callbacks arrive off the main thread, so each result is switched
                        // to the main dispatcher before reaching the caller.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                callback(WiFiConnectionResult.Connected)
                            }
                        }

                    }

                    // Reports Off when Wi-Fi is disabled at that moment, otherwise NeedVerify.
                    override fun onUnavailable() {
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                val wifiManager =
                                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                if (!wifiManager.isWifiEnabled) {
                                    callback(WiFiConnectionResult.Off)
                                } else {
                                    callback(WiFiConnectionResult.NeedVerify)
                                }
                            }
                        }
                    }

                }
                // An exception from building the callback or from requestNetwork falls through to
                // the suggestion path with the same SSID, key and callback.
                connectivityManager.requestNetwork(networkRequest, globalCallback!!)
            } catch (e: Exception) {
                e.printStackTrace()
                createWifiNetworkSuggestion(
                    context = context,
                    ssid = ssid,
                    passCode = passCode,
                    callback = callback
                )
            }
        } else {
            callback.invoke(WiFiConnectionResult.OnNeedPermissionGranted)
        }
    }

    /**
     * Does nothing below Q or when no callback is stored, so repeated calls have no further
     * effect.
     */
    private fun unregisterCallback(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            globalCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
                connectivityManager.bindProcessToNetwork(null)
                globalCallback = null
            }
        }
    }

    fun tryDisconnect(context: Context) {
        // The callback is unregistered first, so the process binding is dropped before the radio
        // is switched off.
        unregisterCallback(context)
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = false
        wifiManager.disconnect()
    }

    private fun createWifiNetworkSuggestion(
        context: Context,
        ssid: String,
        passCode: String,
        callback: (WiFiConnectionResult) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestion = WifiNetworkSuggestion.Builder()
                .setSsid(ssid) // SSID без кавычек
                .setWpa2Passphrase(passCode)
                .setIsAppInteractionRequired(true) // Опционально: обработка в приложении
                .build()
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Any status other than success becomes OnError naming the SSID. Success only means
            // the suggestion was stored, so the caller gets NeedVerify.
            val status = wifiManager.addNetworkSuggestions(listOf(suggestion))
            if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                callback.invoke(WiFiConnectionResult.OnError("Не удалось добавить настройку для сети wifi $ssid"))
                return
            }

            callback.invoke(WiFiConnectionResult.NeedVerify)
        }
    }

}
