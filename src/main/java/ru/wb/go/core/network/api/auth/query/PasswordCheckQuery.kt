/*
 * Wraps a single tmpPassword string, which Gson serializes under that same key.
 */
package ru.wb.go.core.network.api.auth.query

import com.google.gson.annotations.SerializedName

data class PasswordCheckQuery(
    @SerializedName("tmpPassword")
    var tmpPassword: String
)
