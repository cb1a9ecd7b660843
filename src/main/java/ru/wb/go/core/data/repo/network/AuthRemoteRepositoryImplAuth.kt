/*
 * Authenticates through the v4 auth endpoint and returns the optional error that
 * saveTokenWithError derives from the response.
 */
package ru.wb.go.core.data.repo.network

import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.network.api.auth.query.AuthBySmsOrPasswordQuery

internal suspend fun AuthRemoteRepositoryImpl.requestAuth(
    phone: String,
    password: String,
    sticker: String,
    token: String
): AuthPartnerResponse.Error? {

    val body = AuthBySmsOrPasswordQuery(password, sticker, token, phone)
    val authPartnerToken = authApi.auth("/api/v4", body)
    // Runs only when the response has a body; an empty body skips saving the default token.
    authPartnerToken.body()?.let { saveDefaultAuthToken(it) }
    return saveTokenWithError(authPartnerToken)
}
