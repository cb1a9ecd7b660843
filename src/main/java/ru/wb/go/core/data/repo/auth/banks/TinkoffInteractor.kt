/*
 * Runs an app-to-app sign-in through TinkoffIdAuth. isAvailable reports whether the library can
 * authorise through the app, and createIntentUriIntent builds the Intent to launch, with
 * partnerUri as the return address. The Uri that comes back is passed to getStatus for the outcome
 * and to getToken for the tokens.
 */
package ru.wb.go.core.data.repo.auth.banks

import android.content.Context
import android.content.Intent
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.tinkoff.core.tinkoffId.TinkoffIdAuth
import ru.tinkoff.core.tinkoffId.TinkoffIdStatusCode

class TinkoffInteractor(val context: Context) {


    private val partnerUri: Uri = Uri.Builder().scheme("https")
        .authority("bank-auth.example")
        .appendPath("complete")
        .build()

    private var tinkoffPartnerAuth: TinkoffIdAuth =
        TinkoffIdAuth(
            context, clientId, redirectUri
        )

    fun isAvailable(): Boolean {
        return tinkoffPartnerAuth.isTinkoffAppAuthAvailable()
    }

    fun createIntentUriIntent(): Intent {
        return tinkoffPartnerAuth.createTinkoffAuthIntent(partnerUri);
    }

    fun getStatus(uri: Uri): TinkoffResult {
        // A null status code is treated as a user cancellation, so callers only ever see two
        // outcomes.
        return when (tinkoffPartnerAuth.getStatusCode(uri)) {
            TinkoffIdStatusCode.SUCCESS -> TinkoffResult.SUCCESS
            TinkoffIdStatusCode.CANCELLED_BY_USER -> TinkoffResult.CANCELLED_BY_USER
            null -> TinkoffResult.CANCELLED_BY_USER
        }
    }


    suspend fun getToken(uri: Uri): TinkoffTokenPayload =
        withContext(Dispatchers.IO) {
            val tinkoffTokenPayload = tinkoffPartnerAuth.getTinkoffTokenPayload(uri)
            val response = tinkoffTokenPayload.response
            // Copies the library response into the app's own type, where idToken is the only field
            // allowed to be null.
            TinkoffTokenPayload(
                accessToken = response.accessToken,
                expiresIn = response.expiresIn,
                idToken = response.idToken,
                refreshToken = response.refreshToken,
            )
        }


    companion object {
        private const val clientId = "YOUR_TINKOFF_CLIENT_ID"
        private const val redirectUri = "mobile://bank-auth.example/complete"
    }
}
