/*
 * An OkHttp interceptor that times each call through the rest of the chain.
 */
package ru.wb.go.core.network.interceptors

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Пишет в лог метод, адрес, код ответа и длительность каждого запроса.
 */
class AppMetricResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Uses wall-clock time, so a change of the device clock can skew the duration.
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        // Only the encoded path is logged, leaving out the host and query; if proceed throws,
        // nothing is logged.
        Log.i(TAG, "${request.method} ${request.url.encodedPath} ${response.code} ${System.currentTimeMillis() - start} ms")
        return response
    }

    private companion object {
        const val TAG = "AppMetric"
    }
}
