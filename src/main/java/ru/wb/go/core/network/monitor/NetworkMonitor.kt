/*
 * Registers one NetworkStateCallback as the system default-network callback so that its state
 * follows connectivity changes, and unregisters it on stop.
 */
package ru.wb.go.core.network.monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

class NetworkMonitor(
    val application: Application
) {
    /**
     * Both register and unregister receive this same instance, so startNetworkCallback must run
     * before stopNetworkCallback.
     */
    private val networkCallback = NetworkStateCallback()

    fun startNetworkCallback() {
        val networkRequest = NetworkRequest.Builder()

        connectivityManager().registerDefaultNetworkCallback(networkCallback)
    }

    fun stopNetworkCallback() {
        connectivityManager().unregisterNetworkCallback(networkCallback)
    }

    private fun connectivityManager(): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
