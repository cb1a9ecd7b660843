/*
 * Runs the same three-way fallback as the plain manager, but as an X509ExtendedTrustManager, so
 * each of its six check methods comes in a Socket, SSLEngine or two-argument form that hands its
 * arguments on to the delegate. Every check snapshots the shared list under the instance lock and
 * tries entry 0. On CertificateException it tries entries 1 and 2 of that snapshot, and whichever
 * fallback passes moves to the front. Client and server checks share one ordering, so a success on
 * either side changes which delegate the other tries first. The delegates are created lazily and
 * must themselves be extended managers.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build

import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager

import ru.tinkoff.core.components.security.ssltrusted.certs.R

/**
 * X509ExtendedTrustManager and its Socket/SSLEngine overloads need API 24 on Android, and the
 * annotation marks this class for that level and above.
 */
@TargetApi(Build.VERSION_CODES.N)
internal class MediatorTrustManager24(
    private val context: Context
) : X509ExtendedTrustManager() {

    /**
     * Built on first access; the default lazy initializer is synchronized, so parallel first
     * handshakes build each delegate once.
     */
    private val systemTrustManager: X509ExtendedTrustManager by lazy {
        initSystemTrustManager()
    }

    private val tinkoffTrustManager: X509ExtendedTrustManager by lazy {
        initTinkoffTrustManager()
    }

    private val ministryTrustManager: X509ExtendedTrustManager by lazy {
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
    private val trustManagers: MutableList<X509ExtendedTrustManager> by lazy {
        // The initial order is system, then the two bundled roots. Evaluating this list reads all
        // three lazy fields, so the first check builds every delegate.
        mutableListOf(systemTrustManager, tinkoffTrustManager, ministryTrustManager)
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket) {
        // The snapshot is taken under the same monitor as the reorder, so the checks run without
        // the lock yet always see three entries in a consistent order.
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            // Passing the socket lets the delegate use the connection's handshake parameters, such
            // as endpoint identification and algorithm constraints.
            copyOfTrustManagers[0].checkClientTrusted(chain, authType, socket)
        } catch (e: CertificateException) {
            // Only CertificateException leads to the fallback; other exceptions from the first
            // delegate reach the caller unchanged.
            checkClientTrustedAlternatively(chain, authType, socket, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkClientTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        socket: Socket,
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            // Example, with A and B the two bundled-root managers: from [system, A, B], a client
            // chain issued under A's root fails at system and passes at A, and the list becomes
            // [A, system, B].
            copyOfTrustManagers[1].checkClientTrusted(chain, authType, socket)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            // If the last delegate also throws, its CertificateException leaves this method, the
            // chain is rejected, and the order stays as it was.
            copyOfTrustManagers[2].checkClientTrusted(chain, authType, socket)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine) {
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            // Same flow as the socket form, with the SSLEngine handed to each delegate instead.
            copyOfTrustManagers[0].checkClientTrusted(chain, authType, engine)
        } catch (e: CertificateException) {
            checkClientTrustedAlternatively(chain, authType, engine, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkClientTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        engine: SSLEngine,
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkClientTrusted(chain, authType, engine)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            copyOfTrustManagers[2].checkClientTrusted(chain, authType, engine)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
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
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkClientTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            copyOfTrustManagers[2].checkClientTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket) {
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            // Server checks read and reorder the same list as client checks, so a server chain
            // accepted by a bundled root also moves that manager ahead for the next client check.
            copyOfTrustManagers[0].checkServerTrusted(chain, authType, socket)
        } catch (e: CertificateException) {
            checkServerTrustedAlternatively(chain, authType, socket, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkServerTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        socket: Socket,
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            // Example: after a client success left [A, system, B], a server chain from the system
            // store fails at A and passes at system, and the list returns to [system, A, B].
            copyOfTrustManagers[1].checkServerTrusted(chain, authType, socket)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            copyOfTrustManagers[2].checkServerTrusted(chain, authType, socket)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine) {
        val copyOfTrustManagers = synchronized(this) { trustManagers.toList() }
        try {
            // This is the engine-based server check, used when the TLS session runs over an
            // SSLEngine rather than a socket; otherwise it matches the socket form.
            copyOfTrustManagers[0].checkServerTrusted(chain, authType, engine)
        } catch (e: CertificateException) {
            checkServerTrustedAlternatively(chain, authType, engine, copyOfTrustManagers)
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun checkServerTrustedAlternatively(
        chain: Array<out X509Certificate>,
        authType: String,
        engine: SSLEngine,
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkServerTrusted(chain, authType, engine)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            copyOfTrustManagers[2].checkServerTrusted(chain, authType, engine)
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
        copyOfTrustManagers: List<X509ExtendedTrustManager>
    ) {
        try {
            copyOfTrustManagers[1].checkServerTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[1])
        } catch (e: CertificateException) {
            // Example: from [system, A, B], a chain from B's root fails at system and at A, passes
            // here, and the list becomes [B, system, A].
            copyOfTrustManagers[2].checkServerTrusted(chain, authType)
            putSuccessfulManagerOnFirstPosition(copyOfTrustManagers[2])
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Issuers are listed system first, then the two bundled roots, whatever the current check
        // order, and calling this builds all three delegates.
        val systemAcceptedIssuers = systemTrustManager.acceptedIssuers
        val tinkoffAcceptedIssuers = tinkoffTrustManager.acceptedIssuers
        return (systemAcceptedIssuers + tinkoffAcceptedIssuers) + ministryTrustManager.acceptedIssuers
    }

    /**
     * The cast throws ClassCastException on first use if the created manager is not an extended
     * one.
     */
    private fun initSystemTrustManager(): X509ExtendedTrustManager =
        TrustManagerUtils.createTrustManager(null) as X509ExtendedTrustManager

    private fun initTinkoffTrustManager(): X509ExtendedTrustManager {
        val certificate = TrustManagerUtils
            .loadCertificate(context.resources.openRawResource(R.raw.tinkoff_root_cert))
        val keystore = TrustManagerUtils.createKeyStore(certificate)
        return TrustManagerUtils.createTrustManager(keystore) as X509ExtendedTrustManager
    }

    private fun initMinistryTrustManager(): X509ExtendedTrustManager {
        val certificate = TrustManagerUtils
            .loadCertificate(context.resources.openRawResource(R.raw.ministry_of_digital_development_root_cert))
        val keystore = TrustManagerUtils.createKeyStore(certificate)
        return TrustManagerUtils.createTrustManager(keystore) as X509ExtendedTrustManager
    }

    @Synchronized
    private fun putSuccessfulManagerOnFirstPosition(successfulTrustManager: X509ExtendedTrustManager) {
        // Remove then insert at 0 keeps three distinct entries, and the shared instance lock keeps
        // snapshots from seeing the list mid-move.
        trustManagers.remove(successfulTrustManager)
        trustManagers.add(0, successfulTrustManager)
    }
}
