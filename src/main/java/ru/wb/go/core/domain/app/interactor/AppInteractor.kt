/*
 * Declares app-level operations: streams of network state and navigation strings, plus leaving
 * authentication.
 */
package ru.wb.go.core.domain.app.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.network.NetworkState

interface AppInteractor {
    fun observeNetworkConnected(): Flow<NetworkState>
    fun observeNavigationApp(): Flow<String>
    fun exitAuth()
}
