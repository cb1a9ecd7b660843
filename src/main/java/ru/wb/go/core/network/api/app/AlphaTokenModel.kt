/*
 * Token endpoint reply; every field is nullable, so callers must handle absent tokens.
 */
package ru.wb.go.core.network.api.app

data class AlphaTokenModel(
    val access_token: String?,
    val refresh_token: String?,
    val token_type: String?,
    val expires_in: Int? = 0,
    val id_token: String?,
)
