/*
 * OkHttp interceptor that keeps a request going through connection failures. The loop ends only
 * with a Response, or with an IOException once the call is cancelled.
 */
package ru.wb.go.core.network.interceptors

import android.util.Log

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class ReconnectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        // Keeps retrying until a response arrives, pausing after each connection error
        do {
            // Cancellation is the only way out besides a response; without this check a cancelled
            // call would retry forever.
            if (chain.call().isCanceled()) throw IOException("Canceled")
            try {
                if (!chain.call().isCanceled()) response = chain.proceed(request)
            } catch (e: IOException) {
                Log.e("Interceptor", "Ошибка соединения: ${e.message}")
                // This blocks the calling thread for 2000 ms. HTTP error responses are not
                // retried, because any Response ends the loop.
                TimeUnit.MILLISECONDS.sleep(DELAY_BETWEEN_ATTEMPTS)
            }
        } while (response == null)
        return response!!
    }

    companion object {
        private const val DELAY_BETWEEN_ATTEMPTS = 2000L
    }
}
