/*
 * Holds an access token, its expiresIn number and a refresh token.
 */
package ru.wb.go.core.domain.utils.managers.entity

data class TokenEntity(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
)
