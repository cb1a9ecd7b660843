// Stand-in for the trust-store helpers of the Tinkoff ssl-trusted-certs library, which no package
// registry serves: builds trust managers and an SSL socket factory with the JDK's own API.
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustManagerUtils {

    /** A null key store means the platform's default trusted roots. */
    fun createTrustManager(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    fun loadCertificate(input: InputStream): Certificate =
        input.use { CertificateFactory.getInstance("X.509").generateCertificate(it) }

    fun createKeyStore(certificate: Certificate): KeyStore =
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("ca", certificate)
        }

    fun getSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
}
