// Stand-in for the Tinkoff ID sign-in SDK (ru.tinkoff.core.tinkoffId), which no package registry
// serves. The bank's app is never installed here: sign-in is unavailable, a started sign-in comes
// straight back to the partner Uri as cancelled, and no token can be had.
package ru.tinkoff.core.tinkoffId

import android.content.Context
import android.content.Intent
import android.net.Uri

enum class TinkoffIdStatusCode { SUCCESS, CANCELLED_BY_USER }

class TinkoffIdTokenResponse(
    val accessToken: String,
    val expiresIn: Int,
    val idToken: String?,
    val refreshToken: String
)

class TinkoffIdTokenCall(val response: TinkoffIdTokenResponse)

class TinkoffIdAuth(context: Context, clientId: String, redirectUri: String) {

    fun isTinkoffAppAuthAvailable() = false

    fun createTinkoffAuthIntent(callbackUri: Uri) = Intent(Intent.ACTION_VIEW, callbackUri)

    fun getStatusCode(uri: Uri): TinkoffIdStatusCode? = TinkoffIdStatusCode.CANCELLED_BY_USER

    fun getTinkoffTokenPayload(uri: Uri): TinkoffIdTokenCall =
        throw IllegalStateException("Not signed in with Tinkoff ID")
}
