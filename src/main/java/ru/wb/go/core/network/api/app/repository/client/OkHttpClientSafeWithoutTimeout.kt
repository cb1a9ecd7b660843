/*
 * Builds one OkHttpClient with its connect, read and call limits switched off. Requests pass the
 * Chucker step, token refresh, logging and then ReconnectionInterceptor, and responses come back
 * through them in reverse.
 */
package ru.wb.go.core.network.api.app.repository.client

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.wb.go.core.network.api.app.repository.addChuckerInterceptor
import ru.wb.go.core.network.api.app.repository.RefreshTokenInterceptor
import ru.wb.go.core.network.interceptors.ReconnectionInterceptor

object OkHttpClientSafeWithoutTimeout {
    @JvmStatic
    fun create(
        refreshResponseInterceptor: RefreshTokenInterceptor,
        loggerInterceptor: HttpLoggingInterceptor,
        reconnectionInterceptor: ReconnectionInterceptor,
        context: Context
    ): OkHttpClient {
        return OkHttpClient.Builder().addChuckerInterceptor(context)
            .addInterceptor(refreshResponseInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(reconnectionInterceptor)
            .connectTimeout(0, TimeUnit.MINUTES)
            .readTimeout(0, TimeUnit.MINUTES)
            .callTimeout(0, TimeUnit.MINUTES)
            .build()
    }
}
