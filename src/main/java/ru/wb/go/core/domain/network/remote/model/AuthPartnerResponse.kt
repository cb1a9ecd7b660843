/*
 * Auth reply where a jwt, an error object or a flat token triple may be present, so every
 * top-level field is nullable; errMessage alone is mutable.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthPartnerResponse(
    val jwt: AuthResponse?,
    @SerializedName("err_mes")
    var errMessage: String?,
    val error: Error?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int?,
    @SerializedName("refresh_token")
    val refreshToken: String?
) {
    /**
     * Gson's SerializedName binds the JSON keys docs and docsOOO to the two document maps, and
     * docsUniversal defaults to null.
     */
    data class Error(
        val code: String,
        val message: String,
        val jwt: AuthResponse,
        @SerializedName("docs")
        val documents: Map<String, String>?,
        @SerializedName("docsOOO")
        val documentsOoo: Map<String, String>?,
        @Expose
        val docsUniversal: Map<String, String>? = null
    )
}
