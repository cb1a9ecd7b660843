/*
 * Contract that exposes network connectivity as a Flow of NetworkState values.
 */
package ru.wb.go.core.network.monitor

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.network.NetworkState

interface NetworkMonitorRepository {
    fun networkConnected(): Flow<NetworkState>
}
