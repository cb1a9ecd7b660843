/*
 * Exposes network connectivity to collectors as a Flow of NetworkState values.
 */
package ru.wb.go.core.domain.settings

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.network.NetworkState

interface SettingsInteractor {
    fun observeNetworkConnected(): Flow<NetworkState>
}
