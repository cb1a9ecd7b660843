/*
 * Declares the Retrofit call that exchanges a token request at /oidc/token.
 */
package ru.wb.go.core.network.api.app

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AlphaApi {
    /**
     * Returning Response lets callers inspect HTTP status and errors.
     */
    @POST("/oidc/token")
    suspend fun getToken(@Body alphaTokenRequest: AlphaTokenRequest): Response<AlphaTokenModel>
}
