/*
 * Exchanges the stored refresh token for a new token pair on the IO dispatcher and maps the
 * outcome to a RefreshResult. A mutex makes concurrent callers wait, so refresh requests run one
 * at a time. Each waiter then sends its own request with the tokens the token manager holds at
 * that moment. Network and parsing errors are caught and returned as results instead of being
 * thrown.
 */
package ru.wb.go.core.data.repo.network

import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.domain.app.AppConsts
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.managers.entity.TokenEntity
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.api.auth.query.RefreshTokenQuery
import ru.wb.go.core.network.api.refreshtoken.ErrorResponse
import ru.wb.go.core.network.api.refreshtoken.RefreshResult
import ru.wb.go.core.network.api.refreshtoken.RefreshTokenApi
import ru.wb.go.core.network.rest.RefreshTokenRetrofitFactory

/**
 * Обновляет пару токенов. Параллельные запросы обновления выполняются по одному.
 */
class RefreshTokenRepositoryImpl(
    private val configManager: ConfigManager,
    private val tokenManager: TokenManager,
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
) : RefreshTokenRepository {

    private val mutex = Mutex()

    override suspend fun doRefreshToken(): RefreshResult = mutex.withLock {
        withContext(Dispatchers.IO) {
            try {
                // The Retrofit client is built on every call, from the auth base URL read from
                // config at that moment.
                val api = RefreshTokenRetrofitFactory(
                    configManager.readAuthBaseUrlServer(),
                    okHttpClient,
                    gsonConverterFactory,
                ).getApiInterface(RefreshTokenApi::class.java)
                val response = api.refreshAccessTokens(
                    tokenManager.bearerToken(),
                    RefreshTokenQuery(tokenManager.refreshToken()),
                )
                val body = response.body()
                when {
                    response.isSuccessful && body != null -> {
                        // Only a successful response with a body saves the new tokens, and Success
                        // is returned after the save.
                        tokenManager.saveToken(TokenEntity(body.accessToken, body.expiresIn, body.refreshToken))
                        RefreshResult.Success
                    }

                    // Otherwise the error body is parsed as JSON, and only an error code equal to
                    // REFRESH_TOKEN_INVALID maps to TokenInvalid. A successful response without a
                    // body, or an error without that code, becomes Failed with the HTTP status.
                    response.errorBody()?.charStream()
                        ?.let { gson.fromJson(it, ErrorResponse::class.java) }
                        ?.error?.code == AppConsts.REFRESH_TOKEN_INVALID -> RefreshResult.TokenInvalid

                    else -> RefreshResult.Failed(IllegalStateException("Refresh token: HTTP ${response.code()}"))
                }
            } catch (e: SocketTimeoutException) {
                // Timeouts are caught before the general handler, so they map to TimeOut rather
                // than Failed.
                RefreshResult.TimeOut
            } catch (e: Exception) {
                RefreshResult.Failed(e)
            }
        }
    }
}
