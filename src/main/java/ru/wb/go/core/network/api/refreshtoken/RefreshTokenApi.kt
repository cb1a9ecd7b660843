/*
 * Retrofit endpoint that posts a refresh query with an Authorization header. It returns the raw
 * Response, so a non-2xx status does not throw and callers must check it before reading
 * RefreshResponse.
 */
package ru.wb.go.core.network.api.refreshtoken

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.wb.go.core.domain.network.remote.model.RefreshResponse
import ru.wb.go.core.network.api.auth.query.RefreshTokenQuery

interface RefreshTokenApi {

    @POST("/api/v2/auth/refresh")
    suspend fun refreshAccessTokens(
        @Header("Authorization") credentials: String,
        @Body refreshTokenQuery: RefreshTokenQuery
    ): Response<RefreshResponse>

}
