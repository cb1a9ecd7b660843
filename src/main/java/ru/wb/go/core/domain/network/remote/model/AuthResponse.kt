/*
 * Gson maps the snake_case keys of the token response onto these fields.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
)
