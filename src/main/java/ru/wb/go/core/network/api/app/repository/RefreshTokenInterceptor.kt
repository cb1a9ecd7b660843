/*
 * An OkHttp interceptor that rebuilds each attempt from the chain's original request, so headers
 * are read again from HeaderManager every time.
 */
package ru.wb.go.core.network.api.app.repository

import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.api.refreshtoken.RefreshResult
import ru.wb.go.core.network.headers.HeaderManager

/**
 * Добавляет заголовки приложения к каждому запросу. На ответ 401 обновляет токен и повторяет
 * запрос один раз с новыми заголовками.
 */
class RefreshTokenInterceptor(
    private val headerManager: HeaderManager,
    private val refreshTokenRepository: RefreshTokenRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().withHeaders())
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) return response

        // runBlocking blocks the calling OkHttp thread until doRefreshToken returns.
        val refreshResult = runBlocking { refreshTokenRepository.doRefreshToken() }
        // If the refresh fails, the original 401 goes back to the caller unchanged.
        if (refreshResult != RefreshResult.Success) return response

        // The 401 is closed before retrying so that its connection is released.
        response.close()
        // A second 401 is returned as is, so there is at most one retry.
        return chain.proceed(chain.request().withHeaders())
    }

    private fun Request.withHeaders(): Request =
        newBuilder().apply {
            headerManager.getHeaderApiMap().forEach { (name, value) -> header(name, value) }
        }.build()
}
