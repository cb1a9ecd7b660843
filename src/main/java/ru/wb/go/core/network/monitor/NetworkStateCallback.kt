/*
 * Tracks connectivity by setting isNetworkConnected on its own NetworkState whenever the system
 * reports a network as available or lost.
 */
package ru.wb.go.core.network.monitor

import android.net.ConnectivityManager
import android.net.Network

import ru.wb.go.core.domain.network.NetworkState

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    val state = NetworkState()

    override fun onAvailable(network: Network) {
        state.isNetworkConnected = true
    }

    override fun onLost(network: Network) {
        state.isNetworkConnected = false
    }
}
