/*
 * Builds the fallback trust manager and installs it, with a socket factory made from it, on an
 * OkHttp client builder. Each call creates a fresh manager with its own ordering state.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs

import android.content.Context

import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import ru.tinkoff.core.components.security.ssltrusted.certs.enrich.MediatorTrustManager24
import ru.tinkoff.core.components.security.ssltrusted.certs.enrich.TrustManagerUtils

object SslTrustedCerts {

    @JvmStatic
    fun OkHttpClient.Builder.enrichWithTrustedCerts(context: Context): OkHttpClient.Builder {
        // The same instance goes to both arguments, so the manager OkHttp is given is the one the
        // socket factory actually checks with.
        val mediatorTrustManager = getMediatorTrustManager(context)
        return sslSocketFactory(
            TrustManagerUtils.getSslSocketFactory(mediatorTrustManager),
            mediatorTrustManager,
        )
    }

    @JvmStatic
    fun getMediatorTrustManager(context: Context): X509TrustManager =
        MediatorTrustManager24(context)
}
