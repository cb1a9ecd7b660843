/*
 * Declares a single suspend call that refreshes the token and returns a RefreshResult.
 */
package ru.wb.go.core.network.api.app.repository.remote

import ru.wb.go.core.network.api.refreshtoken.RefreshResult

interface RefreshTokenRepository {
    suspend fun doRefreshToken(): RefreshResult
}
