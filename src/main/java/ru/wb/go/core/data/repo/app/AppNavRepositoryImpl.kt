/*
 * Passes navigation request strings from navigate to collectors of observeNavigation.
 */
package ru.wb.go.core.data.repo.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.wb.go.core.domain.app.repository.AppNavRepository

class AppNavRepositoryImpl : AppNavRepository {

    private val navigation = MutableSharedFlow<String>(extraBufferCapacity = BUFFER)

    override fun observeNavigation(): Flow<String> = navigation

    override fun navigate(request: String) {
        // tryEmit never suspends. With no collector the request is dropped, and once 8 requests
        // are pending for a slow collector it returns false and the request is lost.
        navigation.tryEmit(request)
    }

    private companion object {
        const val BUFFER = 8
    }
}
