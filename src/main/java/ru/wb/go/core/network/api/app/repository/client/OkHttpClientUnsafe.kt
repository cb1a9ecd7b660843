/*
 * Builds OkHttpClient instances with a 15 s connect limit, a 30 s read limit and no overall call
 * limit. The full overload chains Chucker, token refresh, logging and AppMetricResponseInterceptor
 * in that order. Requests run through them in that order and responses in reverse, so the metric
 * interceptor sees each response before the logger does.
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

object OkHttpClientUnsafe {
    @JvmStatic
    fun create(
        refreshResponseInterceptor: RefreshTokenInterceptor,
        httpLoggerInterceptor: HttpLoggingInterceptor,
        appMetricResponseInterceptor: AppMetricResponseInterceptor,
        context: Context
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addChuckerInterceptor(context)
            .addInterceptor(refreshResponseInterceptor)
            .addInterceptor(httpLoggerInterceptor)
            .addInterceptor(appMetricResponseInterceptor)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .callTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }

    @JvmStatic
    fun create(
        httpLoggerInterceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // This two-argument overload drops the refresh and metric interceptors, so its calls pass
        // through only the Chucker step and the logger.
        return OkHttpClient.Builder()
            .addChuckerInterceptor(context)
            .addInterceptor(httpLoggerInterceptor)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .callTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }
}
