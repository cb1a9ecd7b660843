/*
 * Holds the token pair and expiry, where Gson's SerializedName maps snake_case JSON keys such as
 * access_token onto these camelCase properties.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

data class RefreshResponse (
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("expires_in")
    var expiresIn: Int,
    @SerializedName("refresh_token")
    var refreshToken: String
)
