/*
 * Holds one refresh token, which Gson maps to the refreshToken key.
 */
package ru.wb.go.core.network.api.auth.query

import com.google.gson.annotations.SerializedName

data class RefreshTokenQuery(
    @SerializedName("refreshToken")
    var refreshToken: String
)
