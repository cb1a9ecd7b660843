/*
 * Exposes network state, app-wide navigation requests and sign-out. It delegates each call to one
 * repository and keeps no state of its own.
 */
package ru.wb.go.core.data.repo.app

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.app.interactor.AppInteractor
import ru.wb.go.core.domain.app.repository.AppNavRepository
import ru.wb.go.core.domain.network.NetworkState
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

class AppInteractorImpl(
    private val networkMonitorRepository: NetworkMonitorRepository,
    private val authRemoteRepository: AuthRemoteRepository,
    private val appNavRepository: AppNavRepository,
) : AppInteractor {

    override fun observeNetworkConnected(): Flow<NetworkState> = networkMonitorRepository.networkConnected()

    override fun observeNavigationApp(): Flow<String> = appNavRepository.observeNavigation()

    /**
     * Sign-out here consists only of clearing the current user in AuthRemoteRepository.
     */
    override fun exitAuth() {
        authRemoteRepository.clearCurrentUser()
    }
}
