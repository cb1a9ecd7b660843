/*
 * Builds the most fully instrumented OkHttpClient, with every timeout it sets switched off.
 * Requests pass Chucker, token refresh, logging, AppMetricResponseInterceptor and
 * ReconnectionInterceptor in that order, and responses return through them in reverse.
 */
package ru.wb.go.core.network.api.app.repository.client

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.wb.go.core.network.api.app.repository.addChuckerInterceptor
import ru.wb.go.core.network.api.app.repository.RefreshTokenInterceptor
import ru.wb.go.core.network.interceptors.AppMetricResponseInterceptor
import ru.wb.go.core.network.interceptors.ReconnectionInterceptor

object OkHttpClientUnsafeWithoutTimeout {
    @JvmStatic
    fun create(
        refreshResponseInterceptor: RefreshTokenInterceptor,
        httpLoggerInterceptor: HttpLoggingInterceptor,
        appMetricResponseInterceptor: AppMetricResponseInterceptor,
        reconnectionInterceptor: ReconnectionInterceptor,
        context: Context
    ): OkHttpClient {
        // Zero means no limit in OkHttp, so a connect, read or whole call can wait without end.
        // Reordering the add calls changes what each interceptor sees.
        return OkHttpClient.Builder()
            .addChuckerInterceptor(context)
            .addInterceptor(refreshResponseInterceptor)
            .addInterceptor(httpLoggerInterceptor)
            .addInterceptor(appMetricResponseInterceptor)
            .addInterceptor(reconnectionInterceptor)
            .connectTimeout(0, TimeUnit.MINUTES)
            .readTimeout(0, TimeUnit.MINUTES)
            .callTimeout(0, TimeUnit.MINUTES)
            .build()
    }
}
