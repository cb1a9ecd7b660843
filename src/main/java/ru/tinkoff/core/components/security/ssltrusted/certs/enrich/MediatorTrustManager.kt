/*
 * Checks certificate chains against three delegates: a system manager created from a null
 * keystore, and two managers each built from one root certificate in raw resources. Every check
 * snapshots the shared ordered list under the instance lock and tries entry 0. On
 * CertificateException it falls back to entries 1 and 2 in turn, and the fallback that passes
 * moves to the front so later checks try it first. Accepted issuers from all three are reported
 * together.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import android.annotation.SuppressLint
import android.content.Context

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import ru.tinkoff.core.components.security.ssltrusted.certs.R

internal class MediatorTrustManager(
    private val context: Context
) : X509TrustManager {

    /**
     * Each delegate is built on first access; Kotlin's default lazy is synchronized, so concurrent
     * first handshakes build it once.
     */
    private val systemTrustManager: X509TrustManager by lazy {
        initSystemTrustManager()
    }

    private val tinkoffTrustManager: X509TrustManager by lazy {
        initTinkoffTrustManager()
    }

    private val ministryTrustManager: X509TrustManager by lazy {
        initMinistryTrustManager()
    }

    /*
        If some trustManager will pass a check that means that this cert was signed with this cert's signature,
        so we don't need to check other trust managers. Every next call of this method will delegate
        all calls to this trust manager.
        If that trust manager won't perform a check then we try to check other trust managers.
        If any trust manager perform a secure check we will use that trust manager for further work.
        Synchronized for use in different threads.
     */
    @get:Synchronized
    private val trustManagers: MutableList<X509TrustManager> by lazy {
        // The starting order is system first. Evaluating this reads all three lazy fields, so the
        // first check builds every delegate.
        mutableListOf(systemTrustManager, tinkoffTrustManager, ministryTrustManager)
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        // Copying under the lock lets the check run unlocked while another thread reorders the
        // live list; the indexes below refer to this snapshot.
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            copyOfTrustManagers[0].checkClientTrusted(chain, authType)
        } catch (e: CertificateException) {
            checkClientTrustedAlternatively(chain, authType, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkClientTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        copyOfTrustManagers: List<X509TrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkClientTrusted(chain, authType)
            // Example, with A and B the two bundled-root managers: from [system, A, B], a chain
            // from A's root fails at system and passes at A, so the list becomes [A, system, B].
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            // If this one throws too, its CertificateException reaches the caller and the order is
            // unchanged; if it passes, [system, A, B] becomes [B, system, A].
            copyOfTrustManagers[2].checkClientTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            copyOfTrustManagers[0].checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            checkServerTrustedAlternatively(chain, authType, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkServerTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        copyOfTrustManagers: List<X509TrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkServerTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            copyOfTrustManagers[2].checkServerTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Issuers are concatenated in a fixed order, independent of the current check order, and
        // reading them forces all three delegates to be built.
        val systemAcceptedIssuers = systemTrustManager.acceptedIssuers
        val tinkoffAcceptedIssuers = tinkoffTrustManager.acceptedIssuers
        return (systemAcceptedIssuers + tinkoffAcceptedIssuers) + ministryTrustManager.acceptedIssuers
    }

    private fun initSystemTrustManager(): X509TrustManager = TrustManagerUtils.createTrustManager(null)

    private fun initTinkoffTrustManager(): X509TrustManager {
        val certificate = TrustManagerUtils
            .loadCertificate(context.resources.openRawResource(R.raw.tinkoff_root_cert))
        val keystore = TrustManagerUtils.createKeyStore(certificate)
        return TrustManagerUtils.createTrustManager(keystore)
    }

    private fun initMinistryTrustManager(): X509TrustManager {
        val certificate = TrustManagerUtils
            .loadCertificate(context.resources.openRawResource(R.raw.ministry_of_digital_development_root_cert))
        val keystore = TrustManagerUtils.createKeyStore(certificate)
        return TrustManagerUtils.createTrustManager(keystore)
    }

    @Synchronized
    private fun putSuccessfulManagerOnFirstPosition(successfulTrustManager: X509TrustManager) {
        // Remove then insert keeps three distinct entries. This method and the snapshots lock the
        // same instance, so no snapshot sees an entry removed but not yet re-added.
        trustManagers.remove(successfulTrustManager)
        trustManagers.add(0, successfulTrustManager)
    }
}
