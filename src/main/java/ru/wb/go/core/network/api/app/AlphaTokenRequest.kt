/*
 * Request body for AlphaApi.getToken, shaped like an OAuth authorization-code grant with a PKCE
 * verifier.
 */
package ru.wb.go.core.network.api.app

data class AlphaTokenRequest(
    val grant_type: String?,
    val code: String?,
    val client_id: String?,
    val client_secret: String?,
    val redirect_uri: String?,
    val code_verifier: String?,
)
