/*
 * Exposes network connectivity as a Flow of NetworkState by returning the NetworkMonitorRepository
 * flow unchanged, so its emissions and cancellation come from that repository.
 */
package ru.wb.go.core.data.repo.settings

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.network.NetworkState
import ru.wb.go.core.domain.settings.SettingsInteractor
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

class SettingsInteractorImpl(
    private val networkMonitorRepository: NetworkMonitorRepository
) : SettingsInteractor {
    override fun observeNetworkConnected(): Flow<NetworkState> =
        networkMonitorRepository.networkConnected()
}
