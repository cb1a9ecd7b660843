/*
 * Builds OkHttpClient instances through two overloads that share one builder chain, with a 15 s
 * connect and 30 s read limit, and differ only in whether a RefreshTokenInterceptor is installed.
 * Interceptors run in the order they are added, so the logger sees each request after the refresh
 * interceptor has handled it.
 */
package ru.wb.go.core.network.api.app.repository.client

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.wb.go.core.network.api.app.repository.addChuckerInterceptor
import ru.wb.go.core.network.api.app.repository.RefreshTokenInterceptor

object OkHttpClientSafe {
    @JvmStatic
    fun create(
        refreshResponseInterceptor: RefreshTokenInterceptor,
        loggerInterceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        return OkHttpClient.Builder().addChuckerInterceptor(context)
            .addInterceptor(refreshResponseInterceptor)
            .addInterceptor(loggerInterceptor)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .build()
    }

    @JvmStatic
    fun create(
        loggerInterceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Setting callTimeout to zero leaves the whole call unbounded, which matches the other
        // overload, where the value stays at OkHttp's default of zero.
        return OkHttpClient.Builder()
            .addChuckerInterceptor(context)
            .addInterceptor(loggerInterceptor)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .callTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }
}
