/*
 * Token fields copied from the library response by TinkoffInteractor.getToken.
 */
package ru.wb.go.core.data.repo.auth.banks

data class TinkoffTokenPayload(
    val accessToken: String,
    val expiresIn: Int,
    val idToken: String?,
    val refreshToken: String
)
