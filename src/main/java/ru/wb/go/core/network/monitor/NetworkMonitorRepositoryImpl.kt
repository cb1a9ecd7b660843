/*
 * Implements the repository by returning NetworkState.connect with no mapping or filtering.
 */
package ru.wb.go.core.network.monitor

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.network.NetworkState

class NetworkMonitorRepositoryImpl : NetworkMonitorRepository {

    override fun networkConnected(): Flow<NetworkState> {
        return NetworkState.connect
    }
}
